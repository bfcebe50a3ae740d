package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity (intermediary class_1657); not the real game. */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public abstract boolean method_7337();

    public abstract boolean method_7325();

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f %.1f %.1f (%s)%n", sound.method_14833(), method_23317(), method_23318(), method_23321(), class_3244.categoryName(category));
    }
}
