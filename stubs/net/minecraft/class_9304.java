// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantments with their levels.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

public class class_9304 {
    private final Object2IntMap<class_6880> enchantments;

    public class_9304(Object2IntMap<class_6880> enchantments) {
        // Stores the map with no level-range check, unlike Minecraft, which rejects levels outside
        // 0 to 255.
        this.enchantments = enchantments;
    }

    public Set<Object2IntMap.Entry<class_6880>> method_57539() {
        return enchantments.object2IntEntrySet();
    }
}
