/*
 * Sends each key event that reaches method_1466 to KeyInputHandler.handleKey along with its
 * action. The hook runs at the method head and never cancels, so the original key handling always
 * runs afterward.
 */
package dev.tornenor.mashtab.mixin;

import dev.tornenor.mashtab.keybind.KeyInputHandler;

import net.minecraft.class_11908;
import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {

    @Inject(method = "method_1466(JILnet/minecraft/class_11908;)V", at = @At("HEAD"))
    private void onKey(long window, int action, class_11908 input, CallbackInfo ci) {
        KeyInputHandler.handleKey(input, action);
    }
}
