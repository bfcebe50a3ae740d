/*
 * Draws the entity with AlphaStevePlayerModel and one fixed texture for every state. It shows
 * every outer-layer part except field_3394, which copies the head, and registers a class_989
 * feature built from the context. During TURN_REVEAL and PANIC it shakes the render position
 * slightly.
 */
package dev.dorrario.alphabelow.client.render.alphasteve;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveAnimationState;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

public final class AlphaSteveRenderer extends class_927<AlphaSteveEntity, AlphaStevePlayerModel> {
    private static final class_2960 TEXTURE = AlphaBelowMod.id("textures/entity/alphasteve.png");

    public AlphaSteveRenderer(class_5617.class_5618 context) {
        // The last argument, 0.0, is the shadow radius, so no shadow is drawn.
        super(context, new AlphaStevePlayerModel(context.method_32167(class_5602.field_27577), false), 0.0f);
        this.field_4737.field_3483.field_3665 = true;
        this.field_4737.field_3484.field_3665 = true;
        this.field_4737.field_3486.field_3665 = true;
        this.field_4737.field_3482.field_3665 = true;
        this.field_4737.field_3479.field_3665 = true;
        // field_3394 still receives the head's pose each frame but stays hidden.
        this.field_4737.field_3394.field_3665 = false;
        this.method_4046(new class_989(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(AlphaSteveEntity entity) {
        return TEXTURE;
    }

    @Override
    protected class_1921 method_24302(AlphaSteveEntity entity, boolean showBody, boolean translucent, boolean showOutline) {
        // The same texture is used whatever the three flags are.
        return class_1921.method_23578(TEXTURE);
    }

    @Override
    public class_243 method_23169(AlphaSteveEntity entity, float tickDelta) {
        if (entity.getAnimationState() == AlphaSteveAnimationState.TURN_REVEAL) {
            // Adding tickDelta keeps the shake smooth between ticks. The three axes use different
            // rates, so the offset stays within 0.008 sideways and 0.003 vertically without
            // repeating as a straight line.
            float t = entity.field_6012 + tickDelta;
            return new class_243(Math.sin(t * 0.42) * 0.008, Math.cos(t * 0.31) * 0.003, Math.cos(t * 0.38) * 0.008);
        }
        if (entity.getAnimationState() == AlphaSteveAnimationState.PANIC) {
            float t = entity.field_6012 + tickDelta;
            return new class_243(Math.sin(t * 0.45) * 0.010, Math.cos(t * 0.32) * 0.004, Math.cos(t * 0.41) * 0.010);
        }
        // Every state other than TURN_REVEAL and PANIC gets the constant class_243.field_1353.
        return class_243.field_1353;
    }

    @Override
    protected boolean method_4071(AlphaSteveEntity entity) {
        return true;
    }
}
