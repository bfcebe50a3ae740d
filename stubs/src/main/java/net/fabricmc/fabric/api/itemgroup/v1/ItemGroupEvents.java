package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's ItemGroupEvents: one event per creative tab key. */
public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    /**
     * Fabric API also offers MODIFY_ENTRIES_ALL for every tab, which is absent here.
     */
    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> group) {
        return EVENTS.computeIfAbsent(group, key -> Event.create(listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
