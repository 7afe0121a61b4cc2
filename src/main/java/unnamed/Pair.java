/*
 * Holds one string key and any value, as passed to Maps.of.
 */
package unnamed;

public class Pair {
    public final String first;
    public final Object second;

    public Pair(String first, Object second) {
        this.first = first;
        this.second = second;
    }
}
