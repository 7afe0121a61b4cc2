package unnamed;

import java.util.Map;

public final class TypeChecks {
    // Java maps are all mutable, so the map is handed back as it is.
    public static Map asMutableMap(Map map) {
        return map;
    }
}
