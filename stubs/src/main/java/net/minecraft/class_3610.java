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

    public boolean method_15769() {
        return this == EMPTY;
    }

    @Override
    public String toString() {
        return fluid;
    }
}
