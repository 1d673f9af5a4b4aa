// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key binding to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        if (!class_304.addToControls(binding)) {
            throw new IllegalArgumentException("A key binding with this translation key is registered already");
        }
        return binding;
    }
}
