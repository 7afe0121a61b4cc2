// Stand-in for the media player library's stream info: sample rate and sample count.
package unnamed;

public final class StreamInfo {
    public final long sampleRate;
    public final long totalSamples;

    public StreamInfo(long sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
