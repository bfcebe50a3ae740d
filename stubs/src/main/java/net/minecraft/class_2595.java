package net.minecraft;

/** Stand-in for Minecraft's ChestBlockEntity (intermediary class_2595); not the real game. */
public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos, class_2680 state) {
        super(class_2591.field_11914, pos, state);
    }

    @Override
    public int method_5439() {
        return 27;
    }
}
