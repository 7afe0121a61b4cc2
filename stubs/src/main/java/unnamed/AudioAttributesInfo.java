// Stand-in for the player's audio attributes; passed on as it is, nothing reads it.
package unnamed;

public final class AudioAttributesInfo {
}
