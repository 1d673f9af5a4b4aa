// Stand-in for Minecraft's ComponentMap (class_9323): a stack's components by type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_9323 {
    final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

    public Stream<class_9336> method_57833() {
        return values.entrySet().stream().map(entry -> new class_9336(entry.getKey(), entry.getValue()));
    }
}
