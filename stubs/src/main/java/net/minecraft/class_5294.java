package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's DimensionEffects (intermediary class_5294): clouds and fog of a dimension type's effects id; not the real game. */
public abstract class class_5294 {
    private static final Map<class_2960, class_5294> BY_IDENTIFIER = new HashMap<>();
    private static final class_5294 OVERWORLD = new class_5297();

    private final float cloudsHeight;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5401 skyType, boolean brightenLighting, boolean darkened) {
        this.cloudsHeight = cloudsHeight;
    }

    /** Host side: what Fabric API's registry adds, and the effects the client uses for an id (the overworld's by default). */
    public static void register(class_2960 id, class_5294 effects) {
        BY_IDENTIFIER.put(id, effects);
    }

    public static class_5294 byId(class_2960 id) {
        return BY_IDENTIFIER.getOrDefault(id, OVERWORLD);
    }

    public float method_28108() {
        return this.cloudsHeight;
    }

    public abstract class_243 method_28112(class_243 color, float sunHeight);

    public abstract boolean method_28110(int camX, int camY);

    /** Stand-in for DimensionEffects.SkyType. */
    public enum class_5401 {
        field_25639
    }

    /** Stand-in for DimensionEffects.Overworld: clouds at 192, fog darkening as the sun sets. */
    public static class class_5297 extends class_5294 {
        public class_5297() {
            super(192.0F, true, class_5401.field_25639, false, false);
        }

        @Override
        public class_243 method_28112(class_243 color, float sunHeight) {
            return color.method_18805(sunHeight * 0.94F + 0.06F, sunHeight * 0.94F + 0.06F, sunHeight * 0.91F + 0.09F);
        }

        @Override
        public boolean method_28110(int camX, int camY) {
            return false;
        }
    }
}
