/*
 * Before method_2380 draws the mouseover tooltip, stores a copy of the stack from field_2787 into
 * HoveredStackStorage.LAST_TOOLTIP_STACK when that slot is non-null and method_7681 is true.
 */
package dev.tornenor.mashtab.mixin;

import dev.tornenor.mashtab.HoveredStackStorage;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class ScreenMixin {
    @Shadow protected class_1735 field_2787;

    @Inject(method = "method_2380(Lnet/minecraft/class_332;II)V", at = @At("HEAD"))
    private void onDrawMouseoverTooltip(CallbackInfo ci) {
        // No else branch clears the stored stack here, so resetting it is left to the render hook
        // in HandledScreenMixin.
        if (this.field_2787 != null && this.field_2787.method_7681()) {
            HoveredStackStorage.LAST_TOOLTIP_STACK = this.field_2787.method_7677().method_7972();
        }
    }
}
