/*
 * Hooks the head of method_51435 to redraw a tooltip scaled by a per-stack factor from
 * MashtabConfig, using the stack the screen mixins left in HoveredStackStorage.LAST_TOOLTIP_STACK.
 * When scaling applies, it wraps a call to the same method in a matrix push, scale and pop, then
 * cancels the original draw. The mashtab$isDrawing flag lets that inner call reach the original
 * code unchanged.
 */
package dev.tornenor.mashtab.mixin;

import dev.tornenor.mashtab.HoveredStackStorage;
import dev.tornenor.mashtab.config.MashtabConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;
import net.minecraft.class_8000;
import net.minecraft.class_8001;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public class DrawContextMixin {

    // Set while the scaled tooltip is drawn through the same method, so the inner call passes through
    @Unique
    private boolean mashtab$isDrawing = false;

    @Inject(
            method = "method_51435(Lnet/minecraft/class_327;Ljava/util/List;IILnet/minecraft/class_8000;Lnet/minecraft/class_2960;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void mashtab$drawTooltipImmediately(
            class_327 textRenderer, List<class_5684> components, int x, int y,
            class_8000 positioner, class_2960 texture, CallbackInfo ci) {
        if (mashtab$isDrawing) {
            return;
        }

        if (components == null || components.isEmpty()) {
            return;
        }

        // Only positioners of type class_8001 are scaled, and every other positioner falls through
        // to the unmodified draw.
        if (!(positioner instanceof class_8001)) {
            return;
        }

        class_332 self = (class_332)(Object)this;
        class_1799 stack = HoveredStackStorage.LAST_TOOLTIP_STACK;

        if (stack == null || stack.method_7960()) {
            return;
        }

        float scale = MashtabConfig.getInstance().getScale(stack);

        // Factors within 0.01 of 1, such as 0.995, draw normally and skip the second pass.
        if (Math.abs(scale - 1.0f) < 0.01f) {
            return;
        }

        mashtab$isDrawing = true;

        self.method_51448().pushMatrix();
        // Translating to (x, y), scaling, then translating back keeps the tooltip anchored at that
        // point, so with scale 2 a point at (x+10, y) lands at (x+20, y).
        self.method_51448().translate(x, y);
        self.method_51448().scale(scale, scale);
        self.method_51448().translate(-x, -y);

        self.method_51435(textRenderer, components, x, y, positioner, texture);

        self.method_51448().popMatrix();

        mashtab$isDrawing = false;
        ci.cancel();
    }
}
