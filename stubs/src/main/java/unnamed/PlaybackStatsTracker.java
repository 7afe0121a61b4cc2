// Stand-in for the media player library's playback statistics listener.
package unnamed;

public final class PlaybackStatsTracker {
    public int loadDataType;
    public long droppedFrameTotal;
    public long renderedFrameTotal;
    public PlaybackParams playbackParams;
}
