// Stand-in for the playback speed and pitch; passed on as it is, nothing reads it.
package unnamed;

public final class PlaybackParams {
}
