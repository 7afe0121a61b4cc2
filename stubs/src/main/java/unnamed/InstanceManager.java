// Stand-in for the WebView plugin's instance manager: native instances by identifier.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    /**
     * Holds instances strongly; the plugin's manager also tracks weak references.
     */
    private final Map<Long, Object> instances = new HashMap<>();

    public synchronized void addInstance(long identifier, Object instance) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }

    public synchronized boolean containsInstance(Object instance) {
        return instances.containsValue(instance);
    }

    public synchronized void remove(long identifier) {
        instances.remove(identifier);
    }
}
