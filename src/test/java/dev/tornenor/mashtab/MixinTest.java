/*
 * Drives the mod's key and render hooks through the stub keyboard and screen. Modifier plus up or
 * down steps the global scale or the hovered item's scale, and each step shows a message in the
 * action bar; scaled tooltips are drawn with a matrix about their anchor. Keys are bound once for
 * the class and unbound afterwards. Before each test the config is reset, and the client gets this
 * instance's player and an inventory with a sword at (0, 0) and an empty slot at (20, 0).
 */
package dev.tornenor.mashtab;

import static dev.tornenor.mashtab.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.tornenor.mashtab.config.MashtabConfig;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.*;
import org.joml.Matrix3x2f;
import org.joml.Vector2f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MixinTest {
    private final class_746 player = new class_746();
    /**
     * field_8037 holds no item, so this slot can be hovered without having a stack.
     */
    private final class_465 screen = new class_465(new class_1735(stack("diamond_sword"), 0, 0), new class_1735(class_1799.field_8037, 20, 0));

    @BeforeAll
    static void bind() {
        bindKeys(true);
    }

    @AfterAll
    static void unbind() {
        // Unbinding lets later tests, such as MashtabTest's unbound-key check, see the keys in
        // their start state.
        bindKeys(false);
    }

    @BeforeEach
    void openInventory() throws Exception {
        resetConfig();
        CLIENT.field_1724 = player;
        CLIENT.setScreen(screen);
    }

    @Test
    void globalKeysStepTheGlobalScale() throws Exception {
        key(PRESS, GLOBAL);
        key(PRESS, UP);
        // Each step adds scaleStep 0.1 to 1.0. The tolerance is needed because 1.0f + 0.1f is not
        // exactly 1.1f.
        assertEquals(1.1f, saved().globalScale, 1e-5);
        assertEquals("§aGlobal: 1.1 ↑", actionBar(player));
        key(PRESS, DOWN);
        assertEquals("§cGlobal: 1.0 ↓", actionBar(player));
        // Three repeats from 1.0 give 1.1, then 1.2, then stay at 1.2, so repeat events step like
        // presses and stop at maxScale.
        MashtabConfig.getInstance().maxScale = 1.2f;
        key(REPEAT, UP);
        key(REPEAT, UP);
        key(REPEAT, UP);
        assertEquals(1.2f, MashtabConfig.getInstance().globalScale);

        // With an item hovered and both modifiers held, only the global scale changes.
        screen.method_25394(new class_332(), 5, 5, 0);
        key(PRESS, ITEM);
        key(PRESS, DOWN);
        // The value went from 1.2 down one step to 1.1, and no item entry was made.
        assertEquals(1.1f, saved().globalScale, 1e-5);
        assertTrue(MashtabConfig.getInstance().itemScales.isEmpty());

        // No step without a screen; modifiers released there are no longer held back in the screen.
        String before = Files.readString(CONFIG);
        CLIENT.setScreen(null);
        // With no screen, DOWN changes nothing, but the releases still clear the held modifiers.
        // So once the screen is back, UP alone does not step, and the file stays as it was.
        key(PRESS, DOWN);
        key(RELEASE, GLOBAL);
        key(RELEASE, ITEM);
        CLIENT.setScreen(screen);
        key(PRESS, UP);
        assertEquals(before, Files.readString(CONFIG));
    }

    @Test
    void itemKeysStepTheHoveredItem() throws Exception {
        screen.method_25394(new class_332(), 5, 5, 0);
        key(PRESS, ITEM);
        key(PRESS, UP);
        // The first item entry starts at 1.0 and takes one step, giving 1.1.
        assertEquals(List.of(1.1f), List.copyOf(saved().itemScales.values()));
        assertEquals("§aItem: 1.1 ↑", actionBar(player));

        // The render hook stores the slot focused in the frame before, so the empty slot counts from the second frame.
        screen.method_25394(new class_332(), 25, 5, 0);
        screen.method_25394(new class_332(), 25, 5, 0);
        String before = Files.readString(CONFIG);
        key(PRESS, UP);
        key(RELEASE, ITEM);
        // With the empty slot focused, the message reports no item, and the unchanged file shows
        // nothing was saved.
        assertEquals("§cNo item hovered!", actionBar(player));
        assertEquals(before, Files.readString(CONFIG));
    }

    @Test
    void hoveredTooltipsAreScaledAboutTheirAnchor() {
        class_1799 sword = stack("golden_sword");
        // The factor becomes 1.0 + 1.0 = 2.0, and with the global 1.0 the sword's tooltip is drawn
        // at scale 2.
        MashtabConfig.getInstance().changeItemScale(sword, 1.0f);
        class_465 inventory = new class_465(new class_1735(sword, 0, 0), new class_1735(stack("apple"), 20, 0));
        class_332 context = new class_332();
        inventory.method_25394(context, 5, 5, 0);
        assertEquals(1, context.drawnTooltips.size());
        Matrix3x2f matrix = context.drawnTooltips.get(0).matrix();
        assertEquals(new Vector2f(5, 5), matrix.transformPosition(new Vector2f(5, 5)));
        // The anchor (5, 5) stays fixed, and a point 10 right of it lands 20 right: 5 + 2 × 10 =
        // 25.
        assertEquals(new Vector2f(25, 5), matrix.transformPosition(new Vector2f(15, 5)));

        inventory.method_25394(context, 25, 5, 0);
        assertEquals(2, context.drawnTooltips.size());
        // The apple has no item entry and the global scale is 1.0, so its tooltip gets the
        // identity matrix.
        assertEquals(new Matrix3x2f(), context.drawnTooltips.get(1).matrix());

        inventory.method_25394(new class_332(), 5, 5, 0);
        // A tooltip drawn directly, outside a screen render, is not scaled, even though the sword
        // was hovered in the frame before.
        context.method_51435(null, List.of(new class_5684() {}), 5, 5, new class_8000() {}, null);
        assertEquals(new Matrix3x2f(), context.drawnTooltips.get(2).matrix());
    }
}
