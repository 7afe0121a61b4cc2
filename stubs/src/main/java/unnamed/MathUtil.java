// Stand-in for the media player library's Util.constrainValue.
package unnamed;

public final class MathUtil {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
