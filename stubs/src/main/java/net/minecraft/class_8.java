package net.minecraft;

/** Stand-in for Minecraft's PathNodeMaker (intermediary class_8); not the real game. */
public abstract class class_8 {
    /**
     * Nothing here reads these flags, unlike the game, whose path search uses them.
     */
    private boolean canSwim;
    private boolean canEnterOpenDoors;
    private boolean canWalkOverFences;

    public void method_15(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public void method_20(boolean canEnterOpenDoors) {
        this.canEnterOpenDoors = canEnterOpenDoors;
    }

    public void method_46737(boolean canWalkOverFences) {
        this.canWalkOverFences = canWalkOverFences;
    }
}
