// Stand-in for Minecraft's Item (class_1792): an item type, named by the item registry.
package net.minecraft;

public class class_1792 {
}
