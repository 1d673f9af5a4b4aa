// The example: starts the stand-in game with the mod, plays the player's part and prints what comes back at each
// step. Run it with: mvn -q test-compile exec:java@example
package dev.tornenor.mashtab;

import static dev.tornenor.mashtab.Game.*;

import java.nio.file.Files;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.*;

public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("1. Game started; " + CONFIG + " written: " + Files.exists(CONFIG));
        bindKeys(true);
        System.out.println("2. Keys bound: left alt global modifier, left control item modifier, up and down arrows");
        class_746 player = new class_746();
        CLIENT.field_1724 = player;
        class_465 inventory = new class_465(new class_1735(stack("diamond_sword", "minecraft:sharpness", 5), 0, 0),
                new class_1735(stack("apple"), 18, 0));
        CLIENT.setScreen(inventory);
        // x 5 falls in the sword's slot at 0; step 4 uses x 23 for the apple's slot at 18.
        System.out.println("3. Inventory open, mouse over the enchanted sword: tooltip scale " + tooltipScale(inventory, 5));
        // The frame just drawn with the mouse over the sword decides which item the item keys
        // step.
        key(PRESS, ITEM);
        key(PRESS, UP);
        key(RELEASE, ITEM);
        System.out.println("4. Item modifier and up: action bar '" + actionBar(player) + "', sword's tooltip scale "
                + tooltipScale(inventory, 5) + ", apple's " + tooltipScale(inventory, 23));
        key(PRESS, GLOBAL);
        key(PRESS, DOWN);
        key(RELEASE, GLOBAL);
        System.out.println("5. Global modifier and down: action bar '" + actionBar(player) + "'");
        ClothConfigScreen screen = openConfigScreen();
        field(screen, "global_scale").setText("1.5");
        // saveAll gives false and saves nothing while a field is invalid; the file is printed
        // either way.
        System.out.println("6. Mod Menu config screen, Global Scale typed as 1.5, saved: " + screen.saveAll() + "\n" + Files.readString(CONFIG));
    }

    /** Draws a frame with the mouse at (x, 5) and gives the scale that the tooltip was drawn at. */
    private static float tooltipScale(class_465 inventory, int x) {
        class_332 context = new class_332();
        inventory.method_25394(context, x, 5, 0);
        // A fresh context each call, so entry 0 is this frame's tooltip and m00 its x scale;
        // throws when no tooltip was drawn.
        return context.drawnTooltips.get(0).matrix().m00;
    }
}
