// Stand-in for Minecraft's Registry (class_2378): answers the id an entry was registered under.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public static <V, T extends V> T register(class_2378<V> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }
}
