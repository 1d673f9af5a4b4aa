// Stand-in for Minecraft's DrawContext (class_332). The renderer is not rebuilt: each tooltip drawn is recorded
// with the matrix in force, and that record is its output.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class class_332 {
    public final List<DrawnTooltip> drawnTooltips = new ArrayList<>();

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51435(class_327 textRenderer, List<class_5684> components, int x, int y,
                             class_8000 positioner, class_2960 texture) {
        drawnTooltips.add(new DrawnTooltip(components, x, y, new Matrix3x2f(matrices)));
    }

    public record DrawnTooltip(List<class_5684> components, int x, int y, Matrix3x2f matrix) {
    }
}
