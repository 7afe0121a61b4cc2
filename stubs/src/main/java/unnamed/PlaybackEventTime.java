// Stand-in for the analytics event time; passed on as it is, nothing reads it.
package unnamed;

public final class PlaybackEventTime {
}
