package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's DirectionProperty (intermediary class_2753); not the real game. */
public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, List<class_2350> values) {
        super(name, class_2350.class, values);
    }

    public static class_2753 method_11845(String name, class_2350... values) {
        return new class_2753(name, List.of(values));
    }

    @Override
    public String method_11901(class_2350 value) {
        return switch (value.name()) {
            case "field_11033" -> "down";
            case "field_11036" -> "up";
            case "field_11043" -> "north";
            case "field_11035" -> "south";
            case "field_11039" -> "west";
            default -> "east";
        };
    }
}
