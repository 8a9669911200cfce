// Stand-in for Minecraft's Registry: entries kept under their ids, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * get and getId give null for anything not registered, whereas Minecraft's item and block
 * registries fall back to air.
 */
public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(String id) { this.key = class_5321.ofRegistry(id); }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.value());
        }
        return entry;
    }

    public class_5321<class_2378<T>> getKey() { return key; }

    public T get(class_2960 id) { return entries.get(id); }

    public class_2960 getId(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }

    public Map<class_2960, T> entries() { return entries; }
}
