// Stand-in for the media library's seek map: a time to a sample index.
package unnamed;

public interface FrameIndexer {
    long clampFrame(long timeUs);
}
