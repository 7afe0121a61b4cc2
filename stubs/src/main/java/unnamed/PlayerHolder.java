// Stand-in for the media player library's player wrapper, whose player has a playback state.
package unnamed;

public final class PlayerHolder {
    public final Player player = new Player();

    public static final class Player {
        public PlayerState state = PlayerState.IDLE;
    }
}
