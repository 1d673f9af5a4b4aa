// Stand-in for Minecraft's HoveredTooltipPositioner (class_8001), used for the hovered slot's tooltip.
package net.minecraft;

public class class_8001 implements class_8000 {
}
