// Stand-in for the media player library's playback state.
package unnamed;

public enum PlayerState {
    IDLE, BUFFERING, READY, ENDED
}
