// Stand-in for the player's current tracks; passed on as it is, nothing reads it.
package unnamed;

public final class TrackGroupsInfo {
}
