package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

/** Stand-in for Fabric API's FabricItemGroupEntries: collects what listeners add. */
public record FabricItemGroupEntries(List<class_1792> added) {
    public void method_45421(class_1935 item) {
        this.added.add(item.method_8389());
    }
}
