/*
 * Registers four key bindings and turns raw key events into scale changes: two modifiers set held
 * flags on press and release, and the up and down keys, on press or repeat while a screen is open,
 * step either the global scale or the hovered item's scale by scaleStep. register() must run
 * before handleKey, which reads the bindings. Each change is reported to the player as a short
 * message.
 */
package dev.tornenor.mashtab.keybind;

import dev.tornenor.mashtab.HoveredStackStorage;
import dev.tornenor.mashtab.Mashtab;
import dev.tornenor.mashtab.config.MashtabConfig;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_11908;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class KeyInputHandler {
    private static class_304 globalModKey;
    private static class_304 itemModKey;
    private static class_304 upKey;
    private static class_304 downKey;



    /**
     * Held flags change only on press and release of the modifiers; they start false and stay set
     * until the matching release event arrives.
     */
    private static boolean globalHeld = false;
    private static boolean itemHeld = false;

    public static void register() {
        Mashtab.LOGGER.info("=================================");
        Mashtab.LOGGER.info("Registering key bindings...");

        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(Mashtab.MOD_ID, "keys"));

        globalModKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mashtab.global_modifier",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                category
        ));

        itemModKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mashtab.item_modifier",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                category
        ));

        upKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mashtab.up",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                category
        ));

        downKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mashtab.down",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                category
        ));

        Mashtab.LOGGER.info("Key bindings registered successfully");
        Mashtab.LOGGER.info("=================================");
    }

    public static void handleKey(class_11908 keyInput, int action) {
        if (action == 1) { // GLFW_PRESS
            if (globalModKey.method_1417(keyInput)) {
                globalHeld = true;
            }
            if (itemModKey.method_1417(keyInput)) {
                itemHeld = true;
            }
        }
        if (action == 0) { // GLFW_RELEASE
            if (globalModKey.method_1417(keyInput)) {
                globalHeld = false;
            }
            if (itemModKey.method_1417(keyInput)) {
                itemHeld = false;
            }
        }

        // Modifier tracking runs before this check, so releases are still seen with no screen
        // open.
        class_310 client = class_310.method_1551();
        // Only steps with a player present and a screen open, where a hovered tooltip stack is
        // possible.
        if (client.field_1724 == null || client.field_1755 == null) {
            return;
        }

        // Repeat events let a held up or down key keep stepping; release events never change a
        // scale.
        if (action == 1 || action == 2) { // GLFW_PRESS or GLFW_REPEAT
            if (upKey.method_1417(keyInput)) {
                applyScale(client, MashtabConfig.getInstance().scaleStep, true);
            }
            if (downKey.method_1417(keyInput)) {
                applyScale(client, -MashtabConfig.getInstance().scaleStep, false);
            }
        }
    }

    /**
     * The global modifier wins when both are held; with neither held the key press does nothing.
     * Each change saves the config file, and the message shows the value to one decimal, e.g. 1.25
     * as 1.3.
     */
    private static void applyScale(class_310 client, float amount, boolean isIncrease) {
        // Only the suffix and color prefix differ between up and down.
        String arrow = isIncrease ? " ↑" : " ↓";
        String color = isIncrease ? "§a" : "§c";

        if (globalHeld) {
            MashtabConfig.getInstance().changeGlobalScale(amount);
            if (client.field_1724 != null) {
                client.field_1724.method_7353(
                    class_2561.method_43470(color + "Global: " + String.format("%.1f", MashtabConfig.getInstance().globalScale) + arrow),
                    true
                );
            }
        }
        else if (itemHeld) {
            // The item scale is keyed by whatever stack was stored last, through MashtabConfig's
            // hash of it.
            class_1799 stack = HoveredStackStorage.LAST_TOOLTIP_STACK;

            if (stack != null && !stack.method_7960()) {
                MashtabConfig.getInstance().changeItemScale(stack, amount);

                if (client.field_1724 != null) {
                    // Shows the effective scale, not the stored multiplier: with globalScale 2.0
                    // and a stored 1.1 the message reads Item: 2.2.
                    float scale = MashtabConfig.getInstance().getScale(stack);
                    client.field_1724.method_7353(
                        class_2561.method_43470(color + "Item: " + String.format("%.1f", scale) + arrow),
                        true
                    );
                }
            } else {
                // No stored stack, or one for which method_7960 is true, leaves scales untouched
                // and only reports it.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                        class_2561.method_43470("§cNo item hovered!"),
                        true
                    );
                }
            }
        }
    }

}
