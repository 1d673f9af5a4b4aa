/*
 * One shared static stack, read by KeyInputHandler when adjusting item scales.
 */
package dev.tornenor.mashtab;

import net.minecraft.class_1799;

public class HoveredStackStorage {
    public static class_1799 LAST_TOOLTIP_STACK = class_1799.field_8037;
}
