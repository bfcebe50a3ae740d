package net.minecraftforge.client.event;

import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterDimensionSpecialEffectsEvent: posted on the mod bus; adds dimension effects by id. */
public class RegisterDimensionSpecialEffectsEvent extends Event {
    public void register(class_2960 dimensionType, class_5294 effects) {
        class_5294.register(dimensionType, effects);
        System.out.println("[client] Dimension effects " + dimensionType);
    }
}
