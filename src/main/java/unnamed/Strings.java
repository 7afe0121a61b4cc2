package unnamed;

import java.util.Objects;

public final class Strings {
    // Null-safe equals.
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
