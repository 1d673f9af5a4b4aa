// Stand-in for Minecraft's Slot (class_1735): a stack at a place on a screen.
package net.minecraft;

public class class_1735 {
    public final int x;
    public final int y;
    private final class_1799 stack;

    public class_1735(class_1799 stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    public boolean method_7681() {
        return !stack.method_7960();
    }

    public class_1799 method_7677() {
        return stack;
    }
}
