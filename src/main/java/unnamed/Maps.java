package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    // The pairs as a map, in their order.
    public static Map of(Pair... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
