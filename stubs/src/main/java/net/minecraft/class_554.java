package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's BoatEntityModel (intermediary class_554): the boat with its two paddles; not the real game. */
public class class_554 extends class_583<class_1690> {
    private final class_630 field_27396 = new class_630(Map.of());
    private final class_630 field_27397 = new class_630(Map.of());

    /** The game swings the paddles as the boat is rowed; the stand-in's boats are not rowed. */
    @Override
    public void method_2819(class_1690 boat, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    /** Host side: which paddles are drawn. */
    String paddles() {
        return "left paddle " + (this.field_27396.field_3665 ? "shown" : "hidden") + ", right paddle " + (this.field_27397.field_3665 ? "shown" : "hidden");
    }
}
