/*
 * Checks the mod's config through the Game helpers: what the first start registers and writes, how
 * per-item scales combine with the global scale and the maximum, how the file is reloaded when
 * partial or broken, and how the Mod Menu screen shows and saves values. Each test begins from
 * resetConfig, and saved() reloads from disk, so each assertion made through it shows what reached
 * the file.
 */
package dev.tornenor.mashtab;

import static dev.tornenor.mashtab.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import dev.tornenor.mashtab.config.MashtabConfig;
import java.nio.file.Files;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MashtabTest {
    @BeforeEach
    void freshConfig() throws Exception {
        // The config instance is shared across tests, so without this a globalScale of 2.0 set in
        // one test would still be there in the next.
        resetConfig();
    }

    @Test
    void startRegistersUnboundKeysAndWritesTheDefaults() throws Exception {
        for (String id : KEY_IDS) {
            class_304 binding = class_304.byId(id);
            assertTrue(binding.isUnbound());
            assertEquals(class_2960.method_60655("mashtab", "keys"), binding.getCategory().id());
        }
        // STARTUP_CONFIG was read once, right after the client started, so this checks what the
        // first start wrote. The fallback 0 in getFloat makes a missing key fail the assertion.
        JsonObject written = Jankson.builder().build().load(STARTUP_CONFIG);
        assertEquals(1.0f, written.getFloat("globalScale", 0));
        assertEquals(0.1f, written.getFloat("scaleStep", 0));
        assertEquals(10.0f, written.getFloat("maxScale", 0));
        assertTrue(written.getObject("itemScales").isEmpty());
    }

    @Test
    void configRules() throws Exception {
        class_1799 sword = stack("diamond_sword", "minecraft:sharpness", 5, "minecraft:unbreaking", 3);
        MashtabConfig.getInstance().globalScale = 2.0f;
        MashtabConfig.getInstance().changeItemScale(sword, 0.5f);
        // globalScale was only assigned in memory, so reading 2.0 back shows that changeItemScale
        // saved the whole config.
        MashtabConfig config = saved();
        assertEquals(2.0f, config.globalScale);
        // The item factor starts at 1.0 and the change adds 0.5, giving 1.5; times the global 2.0
        // this is 3.0.
        assertEquals(3.0f, config.getScale(sword), 1e-5);

        // Global 2 times the factor 6 is clamped to maxScale; order of enchantments does not matter, name and item do.
        config.changeItemScale(sword, 4.5f);
        // A new stack with the same enchantments in reverse order still finds the factor 6 (1.5 +
        // 4.5); 2 × 6 = 12 is capped at 10.
        assertEquals(10.0f, config.getScale(stack("diamond_sword", "minecraft:unbreaking", 3, "minecraft:sharpness", 5)));
        class_1799 named = stack("diamond_sword", "minecraft:sharpness", 5, "minecraft:unbreaking", 3);
        named.set(new class_9331<>("minecraft:custom_name"), class_2561.method_43470("Edge"));
        // A custom name makes it a different entry, so only the global 2.0 applies.
        assertEquals(2.0f, config.getScale(named));
        assertEquals(2.0f, config.getScale(stack("iron_sword", "minecraft:sharpness", 5, "minecraft:unbreaking", 3)));

        // Only the item map is cleared; the global 2.0 survives the reload.
        config.resetAllScales();
        assertTrue(saved().itemScales.isEmpty());
        assertEquals(2.0f, saved().globalScale);

        // Keys missing from a partial file take their defaults, as scaleStep 0.1 shows.
        Files.writeString(CONFIG, "{ globalScale: 3.0 }");
        assertEquals(3.0f, saved().globalScale);
        assertEquals(0.1f, MashtabConfig.getInstance().scaleStep);

        // A file that cannot be parsed gives the defaults, and the next line shows it was
        // rewritten with them.
        Files.writeString(CONFIG, "{ globalScale: ");
        assertEquals(1.0f, saved().globalScale);
        assertEquals(1.0f, Jankson.builder().build().load(Files.readString(CONFIG)).getFloat("globalScale", 0));
    }

    @Test
    void modMenuScreenShowsAndSavesTheConfig() throws Exception {
        MashtabConfig.getInstance().globalScale = 2.0f;
        MashtabConfig.save();
        ClothConfigScreen screen = openConfigScreen();
        assertEquals(2.0f, field(screen, "global_scale").getValue());

        field(screen, "max_scale").setText("25");
        // The stub screen refuses the whole save while max_scale holds 25, outside its range, so
        // nothing is written.
        assertFalse(screen.saveAll());
        field(screen, "max_scale").resetToDefault();
        field(screen, "global_scale").setText("3.5");
        assertTrue(screen.saveAll());
        assertEquals(3.5f, saved().globalScale);

        MashtabConfig.getInstance().changeItemScale(stack("apple"), 1.0f);
        screen = openConfigScreen();
        // Setting the toggle to true and saving clears the item scales but keeps the global 3.5
        // from the earlier save.
        field(screen, "reset_scales").setText("true");
        assertTrue(screen.saveAll());
        assertTrue(saved().itemScales.isEmpty());
        assertEquals(3.5f, MashtabConfig.getInstance().globalScale);
    }
}
