// Stand-in for Mixin's @Mixin: the class is merged into its target (see transformer/MixinWeaver).
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
