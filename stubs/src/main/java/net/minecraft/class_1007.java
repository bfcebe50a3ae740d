package net.minecraft;

/** Stand-in for Minecraft's PlayerEntityRenderer (intermediary class_1007): the player model and the armour the player wears; not the real game. */
public class class_1007 extends class_922<class_1657, class_591<class_1657>> {
    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        this.method_4046(new class_970<>());
    }

    @Override
    public class_2960 method_3931(class_1657 player) {
        return new class_2960("textures/entity/player/wide/steve.png");
    }
}
