package unnamed;

import java.util.Map;

public final class MapUtils {
    public static Map mapOf(KeyValue... entries) {
        return Maps.of(entries);
    }
}
