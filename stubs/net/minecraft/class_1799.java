// Stand-in for Minecraft's ItemStack (class_1799): an item with its components.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final class_9323 components = new class_9323();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Empty only for a null item; Minecraft also counts air and zero count as empty.
     */
    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_9323 method_57353() {
        return components;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.components.values.putAll(components.values);
        return copy;
    }

    public <T> void set(class_9331<T> type, T value) {
        components.values.put(type, value);
    }
}
