package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's ItemGroupEvents: one event per creative tab key. */
public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> group) {
        return EVENTS.computeIfAbsent(group, key -> Event.create(listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    /** Builds a tab's added entries by running its listeners, as the creative screen would. */
    public static List<Object> entriesOf(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(new ArrayList<>());
        modifyEntriesEvent(group).invoker().modifyEntries(entries);
        return entries.added();
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
