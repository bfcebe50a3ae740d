package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Minecraft's BoatEntityRenderer (intermediary class_881): a texture and model per boat type, looked up for each boat drawn; not the real game. */
public class class_881 extends class_897<class_1690> {
    private final Map<class_1690.class_1692, Pair<class_2960, class_554>> field_27758 = new EnumMap<>(class_1690.class_1692.class);

    /**
     * Unlike the game's boat renderer, the constructor takes no chest flag, so every type gets the
     * plain boat texture and never the chest-boat one.
     */
    public class_881(class_5617.class_5618 context) {
        super(context);
        for (class_1690.class_1692 type : class_1690.class_1692.values()) {
            this.field_27758.put(type, Pair.of(new class_2960("textures/entity/boat/" + type.method_7559() + ".png"), new class_554()));
        }
    }

    @Override
    public void method_4072(class_1690 boat, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        Pair<class_2960, class_554> textureAndModel = this.field_27758.get(boat.method_47885());
        class_554 model = textureAndModel.getSecond();
        model.method_2819(boat, tickDelta, 0.0F, -0.1F, 0.0F, 0.0F);
        System.out.println("[draw]   " + class_1921.method_23572(textureAndModel.getFirst()) + ", " + model.paddles());
        super.method_4072(boat, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(class_1690 boat) {
        return this.field_27758.get(boat.method_47885()).getFirst();
    }
}
