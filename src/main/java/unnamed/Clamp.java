/*
 * Clamps value into min..max: within(12, 0, 10) gives 10, within(-3, 0, 10) gives 0.
 */
package unnamed;

public final class Clamp {
    public static int within(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
