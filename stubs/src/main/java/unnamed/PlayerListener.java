// Stand-in for the media player library's Player.Listener.
package unnamed;

import java.util.List;

public interface PlayerListener {
    void onCuesChanged(List cues);

    void onSettingsChanged(PlaybackSettings settings);

    void onStateChanged(PlayerState state);

    void onTracksChanged(TrackGroupsInfo tracks);

    void onAttributesChanged(AudioAttributesInfo attributes);
}
