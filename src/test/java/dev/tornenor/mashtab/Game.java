package dev.tornenor.mashtab;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.tornenor.mashtab.config.MashtabConfig;
import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/**
 * Plays the game's and the player's part for the tests and the example: starts the stand-in game once, with no
 * config file, then binds and presses keys, makes items and opens the config screen as Mod Menu does.
 */
public final class Game {
    // GLFW key codes: left alt, left control, up and down arrows.
    public static final int GLOBAL = 342, ITEM = 341, UP = 265, DOWN = 264;
    /**
     * GLFW action codes, as the keyboard hook receives them.
     */
    public static final int RELEASE = 0, PRESS = 1, REPEAT = 2;
    public static final String[] KEY_IDS = {"key.mashtab.global_modifier", "key.mashtab.item_modifier", "key.mashtab.up", "key.mashtab.down"};
    public static final Path CONFIG = Path.of("config", "mashtab.json5");
    public static final class_310 CLIENT;
    /** The config file as the start left it. */
    public static final String STARTUP_CONFIG;

    static {
        // The file is deleted before the client starts, so STARTUP_CONFIG is what the start writes
        // from no file. If the start writes none, readString throws and the class fails to load.
        try {
            Files.deleteIfExists(CONFIG);
            CLIENT = new class_310();
            STARTUP_CONFIG = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds the mod's keys in Controls, or unbinds them. */
    public static void bindKeys(boolean bound) {
        int[] codes = {GLOBAL, ITEM, UP, DOWN};
        for (int i = 0; i < KEY_IDS.length; i++) {
            // Code -1 gives the same key as class_3675.field_16237, which isUnbound compares
            // against.
            class_304.byId(KEY_IDS[i]).setBoundKey(class_3675.class_307.field_1668.createFromCode(bound ? codes[i] : -1));
        }
    }

    public static void key(int action, int key) {
        // Window handle, scancode and modifier bits are always 0; only the key code varies.
        CLIENT.keyboard.method_1466(0L, action, new class_11908(key, 0, 0));
    }

    /** A stack of a new item registered as minecraft:path, enchanted with the ids and levels given, in that order. */
    public static class_1799 stack(String path, Object... enchantments) {
        // Each call registers a new item, so two stacks of one path share an id but not an item.
        class_1799 stack = new class_1799(class_2378.register(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792()));
        Object2IntLinkedOpenHashMap<class_6880> levels = new Object2IntLinkedOpenHashMap<>();
        // Arguments come as id, level pairs; an odd count or wrong types throw.
        for (int i = 0; i < enchantments.length; i += 2) {
            levels.put(new class_6880((String) enchantments[i]), (int) enchantments[i + 1]);
        }
        // Without enchantments the component is left unset, not set empty.
        if (!levels.isEmpty()) {
            stack.set(new class_9331<>("minecraft:enchantments"), new class_9304(levels));
        }
        return stack;
    }

    /**
     * Reloads from the file first, so the result shows what was saved.
     */
    public static MashtabConfig saved() {
        MashtabConfig.load();
        return MashtabConfig.getInstance();
    }

    public static String actionBar(class_746 player) {
        // The latest message; throws when none has been shown.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    public static void resetConfig() throws IOException {
        // Each test starts from no file and the config that load makes of it.
        Files.deleteIfExists(CONFIG);
        MashtabConfig.load();
    }

    /** Opens the mod's config screen as Mod Menu does, through the modmenu entrypoint. */
    public static ClothConfigScreen openConfigScreen() {
        // get(0) throws unless fabric.mod.json lists a modmenu entrypoint.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return (ClothConfigScreen) api.getModConfigScreenFactory().create(new class_437());
    }

    public static AbstractConfigListEntry<?> field(ClothConfigScreen screen, String name) {
        return screen.getEntries().stream().filter(entry -> entry.getFieldName().getString().equals("option.mashtab." + name)).findFirst().orElseThrow();
    }
}
