package unnamed;

// Kind 3 formats a byte as two lower-case hex digits; kind 10 takes a callback's outcome and ignores it.
public final class HexFormatter implements ResultCallback {
    public final int kind;

    public HexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 3) {
            return String.format("%02x", (Byte) value);
        }
        return UnitValue.INSTANCE;
    }
}
