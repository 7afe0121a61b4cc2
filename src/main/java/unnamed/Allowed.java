package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// A fixed list of the given items.
public final class Allowed {
    public static List of(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
