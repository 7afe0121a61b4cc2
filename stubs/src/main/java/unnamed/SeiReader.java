// Stand-in for the media player library's SEI reader: the outputs that take its captions.
package unnamed;

public final class SeiReader {
    public final ForwardTarget[] outputs;

    public SeiReader(ForwardTarget[] outputs) {
        this.outputs = outputs;
    }
}
