package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's RotationAxis (intermediary class_7833): rotations about an axis, as quaternions; not the real game. */
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
