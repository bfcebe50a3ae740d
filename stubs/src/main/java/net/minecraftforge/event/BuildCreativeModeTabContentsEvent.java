/*
 * Gathers bare items in a plain list that keeps duplicates, while Forge's event gathers item
 * stacks with their tab visibility.
 */
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_5321;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's BuildCreativeModeTabContentsEvent: posted on the mod bus once per creative tab, collecting its entries. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final class_5321<class_1761> tabKey;
    private final List<class_1792> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(class_5321<class_1761> tabKey) {
        this.tabKey = tabKey;
    }

    public class_5321<class_1761> getTabKey() {
        return this.tabKey;
    }

    public void accept(Supplier<? extends class_1935> item) {
        this.entries.add(item.get().method_8389());
    }

    public List<class_1792> getEntries() {
        return this.entries;
    }
}
