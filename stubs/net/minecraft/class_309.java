// Stand-in for Minecraft's Keyboard (class_309): the game calls method_1466 for each key event of its window.
// The game's own handling of keys is not rebuilt.
package net.minecraft;

public class class_309 {
    /** action: 1 press, 0 release, 2 repeat (GLFW). */
    public void method_1466(long window, int action, class_11908 input) {
    }
}
