// Stand-in for the media library's track selection factory: lists a track group's tracks.
package unnamed;

import com.google.common.collect.ImmutableList;

public interface BatchFactory {
    ImmutableList createBatch(int rendererIndex, TrackGroupInfo group, int[] supports);
}
