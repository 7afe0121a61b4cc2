// Stand-in for the media library's track selection factory: lists a track group's tracks.
package unnamed;

public interface BatchFactory {
    ItemList createBatch(int rendererIndex, TrackGroupInfo group, int[] supports);
}
