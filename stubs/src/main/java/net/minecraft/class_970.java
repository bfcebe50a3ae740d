package net.minecraft;

/** Stand-in for Minecraft's ArmorFeatureRenderer (intermediary class_970): draws the armour an entity wears, each piece with its material's layer texture (the leggings' second layer); not the real game. */
public class class_970<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_1304[] SLOTS = {class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6169};

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        for (class_1304 slot : SLOTS) {
            if (entity.method_6118(slot).method_7909() instanceof class_1738 armor && armor.method_7685() == slot) {
                System.out.println("[draw]   " + slot + " armour " + method_4174(armor, slot == class_1304.field_6172, null));
            }
        }
    }

    private class_2960 method_4174(class_1738 item, boolean secondLayer, String overlay) {
        return new class_2960("textures/models/armor/" + item.method_7686().method_7694() + "_layer_" + (secondLayer ? 2 : 1)
                + (overlay == null ? "" : "_" + overlay) + ".png");
    }
}
