package unnamed;

// A map entry, the same as a Pair.
public final class KeyValue extends Pair {
    public KeyValue(String key, Object value) {
        super(key, value);
    }
}
