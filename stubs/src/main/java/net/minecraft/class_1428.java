package net.minecraft;

/** Stand-in for Minecraft's ChickenEntity (intermediary class_1428); not the real game. */
public class class_1428 extends class_1314 {
    static {
        class_5132.register(class_1299.field_6132, class_1308.method_26828()
                .with(class_5132.MAX_HEALTH, 4.0)
                .with(class_5132.MOVEMENT_SPEED, 0.25)
                .method_26866());
    }

    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }
}
