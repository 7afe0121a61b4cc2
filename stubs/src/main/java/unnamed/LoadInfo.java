// Stand-in for a load event's description; passed on as it is, nothing reads it.
package unnamed;

public final class LoadInfo {
}
