/*
 * Draws TwoCharEntity through TwoCharPlayerModel as a translucent figure: each frame picks a
 * normal or glitch texture from the entity's tick counter, offsets the model by a small wobble,
 * and sets shader alpha from fade progress and distance before the superclass renders.
 */
package dev.dorrario.alphabelow.client.render.twochar;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.twochar.TwoCharEntity;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public final class TwoCharRenderer extends class_927<TwoCharEntity, TwoCharPlayerModel> {
  private static final class_2960 TEXTURE = AlphaBelowMod.id("textures/entity/2char.png");
  private static final class_2960 TEXTURE_GLITCH = AlphaBelowMod.id("textures/entity/2char_glitch.png");

  public TwoCharRenderer(class_5617.class_5618 context) {
    super(context, new TwoCharPlayerModel(context.method_32167(class_5602.field_27577), false), 0.0F);

    this.method_4042().field_3483.field_3665 = true;
    this.method_4042().field_3484.field_3665 = true;
    this.method_4042().field_3486.field_3665 = true;
    this.method_4042().field_3482.field_3665 = true;
    this.method_4042().field_3479.field_3665 = true;
    this.method_4042().field_3394.field_3665 = true;
  }

  @Override
  public class_2960 method_3931(TwoCharEntity entity) {
    // The period comes from the hash of method_5667's value, so it is fixed for one entity but
    // varies between entities; a hash of 100 gives 100 % 81 = 19, an interval of 59.
    int interval = 40 + (Math.abs(entity.method_5667().hashCode()) % 81);
    // With interval 59, field_6012 values 59, 60 and 61 show the glitch texture, so it flashes for
    // 3 ticks per interval.
    boolean glitchFrame = (entity.field_6012 % interval) < 3;
    return glitchFrame ? TEXTURE_GLITCH : TEXTURE;
  }

  @Override
  protected class_1921 method_24302(TwoCharEntity entity, boolean normal, boolean invisibleToSelf, boolean glowing) {
    return class_1921.method_23580(this.method_3931(entity));
  }

  @Override
  public class_243 method_23169(TwoCharEntity entity, float tickDelta) {
    // Different frequencies keep the x and z wobble out of step, each within ±0.008, with y never
    // shifted; age 0 gives (0, 0, 0.008).
    float age = entity.field_6012 + tickDelta;
    double jitterX = Math.sin(age * 0.35) * 0.008D;
    double jitterZ = Math.cos(age * 0.29) * 0.008D;
    return new class_243(jitterX, 0.0D, jitterZ);
  }

  @Override
  public void method_4072(TwoCharEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    double distanceSquared = this.field_4676.method_23168(entity);
    float distance = (float)Math.sqrt(distanceSquared);
    // Fade drops linearly and is held between 0.12 and 1.0, then cuts to 0 from 80 on: distance 40
    // gives 0.5, while 76 would give 0.05 and becomes 0.12.
    float distanceFade = distance >= 80.0F
        ? 0.0F
        : class_3532.method_15363(1.0F - (distance / 80.0F), 0.12F, 1.0F);
    // Fade progress 1 at distance 40 gives 1 × 0.5 × 0.88 = 0.44.
    float alpha = entity.getFadeProgress() * distanceFade * 0.88F;

    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
    super.method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    // Resets to opaque white so later draws do not inherit this alpha.
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
  }

  @Override
  protected boolean method_4071(TwoCharEntity entity) {
    return false;
  }
}
