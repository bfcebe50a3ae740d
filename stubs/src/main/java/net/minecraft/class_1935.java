package net.minecraft;

/** Stand-in for Minecraft's ItemConvertible (intermediary class_1935); not the real game. */
public interface class_1935 {
    // Items return themselves; a block gives its block item, or null (the game's air) when it has none.
    default class_1792 method_8389() {
        return class_1747.BLOCK_ITEMS.get(this);
    }
}
