package net.minecraft;

/** Stand-in for Minecraft's FluidState (intermediary class_3610); not the real game. */
public final class class_3610 {
    static final class_3610 EMPTY = new class_3610("minecraft:empty");
    static final class_3610 WATER = new class_3610("minecraft:water");
    static final class_3610 LAVA = new class_3610("minecraft:lava");

    private final String fluid;

    private class_3610(String fluid) {
        this.fluid = fluid;
    }

    /** Whether the fluid is in the tag; each fluid here is in the tag of its own name (class_3486's water and lava). */
    public boolean method_15767(class_6862<class_3611> tag) {
        return tag.comp_327().toString().equals(this.fluid);
    }

    public boolean method_15769() {
        return this == EMPTY;
    }

    @Override
    public String toString() {
        return fluid;
    }
}
