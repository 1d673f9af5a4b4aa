// Stand-in for Minecraft's KeyBinding (class_304): a named, rebindable key in the game's controls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();

    private final String translationKey;
    private final class_11900 category;
    private class_3675.class_306 boundKey;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.boundKey = type.createFromCode(code);
        this.category = category;
    }

    /** Adds the binding to the game's controls; false when one with its translation key is there already. */
    public static boolean addToControls(class_304 binding) {
        return KEYS_BY_ID.putIfAbsent(binding.translationKey, binding) == null;
    }

    public static class_304 byId(String translationKey) {
        return KEYS_BY_ID.get(translationKey);
    }

    public boolean method_1417(class_11908 input) {
        return !isUnbound() && boundKey.code() == input.key();
    }

    public boolean isUnbound() {
        return boundKey.equals(class_3675.field_16237);
    }

    public void setBoundKey(class_3675.class_306 key) {
        boundKey = key;
    }

    public class_11900 getCategory() {
        return category;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
