/*
 * Keeps the scale settings as one lazily loaded instance, read from and written to mashtab.json5
 * in the Fabric config directory through Jankson. The effective scale for a stack is globalScale
 * times a per-item multiplier, clamped to minScale and maxScale. Per-item multipliers live in
 * itemScales under a SHA-256 hex key built from the item id and a few selected components, so
 * stacks agreeing on those share one entry. Every change method rewrites the whole file.
 */
package dev.tornenor.mashtab.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import dev.tornenor.mashtab.Mashtab;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9323;

public class MashtabConfig {
    private static MashtabConfig instance;
    private static final Jankson JANKSON = Jankson.builder().build();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("mashtab.json5");
    /**
     * Shared by every getItemHash call; it stays null if SHA-256 is unavailable, and getItemHash
     * then returns an empty key for every stack.
     */
    private static MessageDigest digest;
    
    static {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Mashtab.LOGGER.error("Failed to initialize SHA-256", e);
        }
    }

    /**
     * globalScale multiplies every per-item value; minScale and maxScale bound both stored values
     * and each computed result.
     */
    public float globalScale = 1.0f;
    public float scaleStep = 0.1f;
    public float minScale = 0.1f;
    public float maxScale = 10.0f;
    public Map<String, Float> itemScales = new HashMap<>();

    public static MashtabConfig getInstance() {
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        Mashtab.LOGGER.info("========== CONFIG LOAD ==========");
        Mashtab.LOGGER.info("Loading config from: {}", CONFIG_PATH);
        
        if (Files.exists(CONFIG_PATH)) {
            try {
                String content = Files.readString(CONFIG_PATH);
                JsonObject json = JANKSON.load(content);
                instance = JANKSON.fromJson(json, MashtabConfig.class);
                Mashtab.LOGGER.info("Loaded config - globalScale: {}, itemScales: {}", instance.globalScale, instance.itemScales.size());
            } catch (IOException | SyntaxError e) {
                Mashtab.LOGGER.error("Failed to load config", e);
                // A file that fails to read or parse is overwritten with defaults here, so its
                // previous contents are lost.
                instance = new MashtabConfig();
                save();
            }
        } else {
            Mashtab.LOGGER.info("Config file not found, creating new");
            instance = new MashtabConfig();
            save();
        }
        Mashtab.LOGGER.info("========== CONFIG LOAD END ==========");
    }

    public static void save() {
        if (instance == null) return;

        try {
            // The whole instance is serialized and the file overwritten; write errors are only
            // logged, leaving memory and file out of step.
            String json = JANKSON.toJson(instance).toJson(true, true);
            Files.writeString(CONFIG_PATH, json);
            Mashtab.LOGGER.info("Config saved successfully with {} item scales", instance.itemScales.size());
        } catch (IOException e) {
            Mashtab.LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, with negative bytes formatted as unsigned (-1
     * gives ff), so a 32-byte SHA-256 digest yields 64 characters.
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02x", b));
        }
        return result.toString();
    }

    // Builds a stable key from the item id and selected components, then hashes it
    private String getItemHash(class_1799 stack) {
        // Callers get this empty key when there is nothing to hash or no digest.
        if (stack == null || stack.method_7960() || digest == null) return "";
        
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        
        class_9323 components = stack.method_57353();
        
        // TreeMap keeps keys sorted, so the raw key does not depend on the order components are
        // visited.
        Map<String, String> importantComponents = new TreeMap<>();
        
        // Each component's type text is matched by substring and only the first matching branch
        // runs; components matching none are ignored, so stacks differing only in them share a
        // key.
        components.method_57833().forEach(entry -> {
            String type = entry.comp_2443().toString();
            
            if (type.contains("enchantments")) {
                if (entry.comp_2444() instanceof class_9304) {
                    class_9304 ench = (class_9304) entry.comp_2444();
                    // Enchantments are sorted by id and joined as id:level pairs, e.g. levels
                    // {x=2, y=1} give x:2,y:1, so enchantment order never changes the key.
                    Map<String, Integer> sortedEnch = new TreeMap<>();
                    ench.method_57539().forEach(enchEntry -> {
                        String enchId = enchEntry.getKey().method_55840();
                        int level = enchEntry.getIntValue();
                        sortedEnch.put(enchId, level);
                    });
                    importantComponents.put("enchantments", sortedEnch.entrySet().stream()
                        .map(e -> e.getKey() + ":" + e.getValue())
                        .collect(Collectors.joining(",")));
                }
            } else if (type.contains("custom_name")) {
                importantComponents.put("name", entry.comp_2444().toString());
            } else if (type.contains("lore")) {
                importantComponents.put("lore", entry.comp_2444().toString());
            } else if (type.contains("stored_enchantments")) {
                importantComponents.put("stored_ench", entry.comp_2444().toString());
            } else if (type.contains("unbreakable")) {
                importantComponents.put("unbreakable", entry.comp_2444().toString());
            } else if (type.contains("dyed_color")) {
                importantComponents.put("color", entry.comp_2444().toString());
            }
        });
        
        importantComponents.put("id", itemId);
        
        // Entries join as key=value with semicolons in key order; a stack with only an item id and
        // a custom name gives id=...;name=....
        String rawKey = importantComponents.entrySet().stream()
            .map(entry -> entry.getKey() + "=" + entry.getValue())
            .collect(Collectors.joining(";"));
        
        Mashtab.LOGGER.info("Item key: {}", rawKey);
        
        // digest() finishes and resets the shared digest, so each call starts fresh; getBytes uses
        // the platform default charset.
        byte[] hash = digest.digest(rawKey.getBytes());
        return bytesToHex(hash);
    }

    /**
     * Multiplies globalScale by the stored multiplier and clamps the product, e.g. 2.0 times 6.0
     * gives 12.0, clamped to maxScale 10.0; a null stack or one for which method_7960 is true
     * returns globalScale unclamped.
     */
    public float getScale(class_1799 stack) {
        if (stack == null || stack.method_7960()) return globalScale;
        String hash = getItemHash(stack);
        float itemScale = itemScales.getOrDefault(hash, 1.0f);
        float result = globalScale * itemScale;
        
        if (result < minScale) result = minScale;
        if (result > maxScale) result = maxScale;
        Mashtab.LOGGER.info("getScale: hash={}, itemScale={}, result={}", hash, itemScale, result);
        return result;
    }

    /**
     * Adds the signed step and clamps before saving, e.g. 0.15 minus a 0.1 step gives 0.05, raised
     * to minScale 0.1.
     */
    public void changeGlobalScale(float amount) {
        globalScale += amount;
        
        if (globalScale < minScale) globalScale = minScale;
        if (globalScale > maxScale) globalScale = maxScale;
        save();
        Mashtab.LOGGER.info("Global scale changed to: {}", globalScale);
    }

    /**
     * Starts from 1.0 when the key is new, so one 0.1 step stores 1.1; the stored multiplier is
     * clamped on its own and the product is clamped again in getScale.
     */
    public void changeItemScale(class_1799 stack, float amount) {
        if (stack == null || stack.method_7960()) return;
        String hash = getItemHash(stack);
        float current = itemScales.getOrDefault(hash, 1.0f);
        float newScale = current + amount;

        if (newScale < minScale) newScale = minScale;
        if (newScale > maxScale) newScale = maxScale;

        itemScales.put(hash, newScale);
        save();
        Mashtab.LOGGER.info("Item scale changed: hash={}, {} -> {}", hash, current, newScale);
    }

    /**
     * Clears only per-item multipliers; globalScale and the bounds stay as they are.
     */
    public void resetAllScales() {
        itemScales.clear();
        save();
        Mashtab.LOGGER.info("All item scales reset");
    }
}
