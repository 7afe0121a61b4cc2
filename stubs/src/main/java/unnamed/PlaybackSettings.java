// Stand-in for the player's playback settings; passed on as it is, nothing reads it.
package unnamed;

public final class PlaybackSettings {
}
