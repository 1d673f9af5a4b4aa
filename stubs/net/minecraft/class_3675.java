// Stand-in for Minecraft's InputUtil (class_3675): keys by type and code.
package net.minecraft;

public class class_3675 {
    public static final class_306 field_16237 = class_307.field_1668.createFromCode(-1);

    public record class_306(class_307 type, int code) {
        public int method_1444() {
            return code;
        }
    }

    public enum class_307 {
        field_1668;

        public class_306 createFromCode(int code) {
            return new class_306(this, code);
        }
    }
}
