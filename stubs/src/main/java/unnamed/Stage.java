// Stand-in for a library's stage: a panel with a node cache, redrawn when invalidated.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Stage {
    public final Panel panel = new Panel();
    public boolean dirty;
    public int invalidations;

    public void invalidate() {
        invalidations++;
    }

    public static final class Panel {
        public final Cache cache = new Cache();
    }

    public static final class Cache {
        public final Map<Integer, Node> nodes = new HashMap<>();
    }
}
