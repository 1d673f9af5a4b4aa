// Stand-in for Mixin's @Unique: the member is added to the target.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
