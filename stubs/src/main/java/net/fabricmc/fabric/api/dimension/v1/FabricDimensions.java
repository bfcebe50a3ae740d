package net.fabricmc.fabric.api.dimension.v1;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

/** Stand-in for Fabric API's FabricDimensions: moves a player to the target world and place. */
public final class FabricDimensions {
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> E teleport(E entity, class_3218 destination, class_5454 target) {
        // Other entities throw here, while Fabric API's teleport also moves entities that are not
        // players.
        if (!(entity instanceof class_3222 player)) {
            throw new UnsupportedOperationException("the stand-in teleports players only");
        }
        player.method_14251(destination, target.field_25879.field_1352, target.field_25879.field_1351,
                target.field_25879.field_1350, target.field_25881, target.field_25882);
        player.method_18799(target.field_25880);
        return entity;
    }
}
