// Stand-in for Minecraft's RegistryEntry (class_6880): a registered entry, such as an enchantment.
package net.minecraft;

public class class_6880 {
    private final String id;

    public class_6880(String id) {
        this.id = id;
    }

    public String method_55840() {
        return id;
    }
}
