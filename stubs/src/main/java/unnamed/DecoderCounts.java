// Stand-in for the media player library's decoder counters.
package unnamed;

public final class DecoderCounts {
    public final int droppedFrames;
    public final int renderedFrames;

    public DecoderCounts(int droppedFrames, int renderedFrames) {
        this.droppedFrames = droppedFrames;
        this.renderedFrames = renderedFrames;
    }
}
