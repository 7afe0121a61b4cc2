// Stand-in for a library's immutable set of items.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class Sets extends LinkedHashSet<Object> {
    public static Sets of(Collection<?> items) {
        Sets set = new Sets();
        set.addAll(items);
        return set;
    }
}
