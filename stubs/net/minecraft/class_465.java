// Stand-in for Minecraft's HandledScreen (class_465), an inventory screen holding slots.
package net.minecraft;

import java.util.List;

public class class_465 extends class_437 {
    protected class_1735 field_2787;

    private final List<class_1735> slots;
    private final class_327 textRenderer = new class_327();

    public class_465(class_1735... slots) {
        this.slots = List.of(slots);
    }

    /** One frame: the slot under the mouse (16 by 16 from its corner) becomes the focused slot, then its tooltip is drawn. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        field_2787 = slots.stream()
                .filter(slot -> mouseX >= slot.x && mouseX < slot.x + 16 && mouseY >= slot.y && mouseY < slot.y + 16)
                .findFirst().orElse(null);
        method_2380(context, mouseX, mouseY);
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (field_2787 != null && field_2787.method_7681()) {
            // Draws one empty line, unlike Minecraft, which draws the stack's tooltip.
            context.method_51435(textRenderer, List.of(new class_5684() {}), x, y, new class_8001(), null);
        }
    }
}
