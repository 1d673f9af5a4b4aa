// Stand-in for Cloth Config's config screen: its entries and its Save button.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final List<AbstractConfigListEntry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(List<AbstractConfigListEntry<?>> entries, Runnable savingRunnable) {
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    /** Refused (false) while a field holds no valid value; else saves each entry in order, then runs the saving runnable. */
    public boolean saveAll() {
        if (entries.stream().anyMatch(entry -> entry.getValue() == null)) {
            return false;
        }
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return true;
    }
}
