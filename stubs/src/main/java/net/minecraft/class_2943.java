package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/** Stand-in for Minecraft's TrackedDataHandlerRegistry (intermediary class_2943); not the real game. */
public class class_2943 {
    /**
     * Unlike the game's handlers, these carry no codec for sending values.
     */
    public static final class_2941<Byte> field_13319 = new class_2941<>() { };
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
    public static final class_2941<Optional<class_2338>> field_13315 = new class_2941<>() { };
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() { };

    private class_2943() {
    }
}
