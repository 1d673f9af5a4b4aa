/*
 * At the start of every render of this screen, stores a copy of the stack from field_2787 into
 * HoveredStackStorage.LAST_TOOLTIP_STACK when that slot is non-null and method_7681 is true.
 * DrawContextMixin reads this value to pick the tooltip scale.
 */
package dev.tornenor.mashtab.mixin;

import dev.tornenor.mashtab.HoveredStackStorage;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class HandledScreenMixin {

    @Shadow protected class_1735 field_2787;

    @Inject(method = "method_25394(Lnet/minecraft/class_332;IIF)V", at = @At("HEAD"))
    private void mashtab$captureStack(class_332 context, int mouseX, int mouseY, float deltaTicks, CallbackInfo ci) {
        if (this.field_2787 != null && this.field_2787.method_7681()) {
            HoveredStackStorage.LAST_TOOLTIP_STACK = this.field_2787.method_7677().method_7972();
        } else {
            // Resetting the stored value each frame keeps a stack from an earlier hover from
            // scaling an unrelated tooltip.
            HoveredStackStorage.LAST_TOOLTIP_STACK = class_1799.field_8037;
        }
    }
}
