// Stand-in for Mixin's @At: where an injection goes; the stand-in knows only HEAD.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
