package net.minecraft;

/** Stand-in for Minecraft's RaycastContext (intermediary class_3959); not the real game. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    /**
     * Shape type, fluid handling and entity are stored, but unlike the game no getter here exposes
     * them.
     */
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    public class_243 method_17750() {
        return this.start;
    }

    public class_243 method_17747() {
        return this.end;
    }

    /** Stand-in for RaycastContext.FluidHandling. */
    public enum class_242 { field_1348, field_1345, field_1347; }
    /** Stand-in for RaycastContext.ShapeType. */
    public enum class_3960 { field_17558, field_17559, field_23142, field_36338; }
}
