// Stand-in for Minecraft's TooltipComponent (class_5684): one line of a tooltip.
package net.minecraft;

public interface class_5684 {
}
