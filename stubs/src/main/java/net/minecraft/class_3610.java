package net.minecraft;

/** Stand-in for Minecraft's FluidState (intermediary class_3610); not the real game. */
public final class class_3610 {
    /**
     * Only these three fixed states exist, while the game has one state for each fluid and level,
     * flowing fluids included.
     */
    static final class_3610 EMPTY = new class_3610("minecraft:empty");
    static final class_3610 WATER = new class_3610("minecraft:water");
    static final class_3610 LAVA = new class_3610("minecraft:lava");

    private final String fluid;

    private class_3610(String fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return this == EMPTY;
    }

    public class_3611 method_15772() {
        return this == WATER ? class_3612.field_15910 : this == LAVA ? class_3612.field_15908 : class_3612.field_15906;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return class_3486.contains(tag, method_15772());
    }

    @Override
    public String toString() {
        return fluid;
    }
}
