package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's EntityModelLayers (intermediary class_5602); not the real game. */
public final class class_5602 {
    public static final class_5601 field_27577 = new class_5601(new class_2960("player"), "main", List.of("head", "hat", "body",
            "jacket", "right_arm", "left_arm", "right_sleeve", "left_sleeve", "right_leg", "left_leg", "right_pants", "left_pants"));

    private class_5602() {
    }
}
