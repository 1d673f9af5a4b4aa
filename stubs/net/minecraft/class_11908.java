// Stand-in for Minecraft's KeyInput (class_11908): one key event's key code, scancode and modifiers.
package net.minecraft;

public record class_11908(int key, int scancode, int modifiers) {
}
