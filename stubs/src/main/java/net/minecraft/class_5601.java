package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's EntityModelLayer (intermediary class_5601), with the names of its parts in place of its model data; not the real game. */
public record class_5601(class_2960 id, String name, List<String> parts) {
}
