package unnamed;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Strings.equal(a, b);
    }
}
