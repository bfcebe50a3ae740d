/*
 * Damps limb swing before the superclass's method_17087 poses the model: STILL and TURN zero both
 * limbAngle and limbDistance, WALK keeps the angle but scales the distance, and any other
 * behaviour passes both through unchanged.
 */
package dev.dorrario.alphabelow.client.render.twochar;

import dev.dorrario.alphabelow.twochar.TwoCharBehavior;
import dev.dorrario.alphabelow.twochar.TwoCharEntity;

import net.minecraft.class_591;
import net.minecraft.class_630;

public final class TwoCharPlayerModel extends class_591<TwoCharEntity> {
  public TwoCharPlayerModel(class_630 root, boolean slim) {
    super(root, slim);
  }

  @Override
  public void method_17087(TwoCharEntity entity, float limbAngle, float limbDistance, float ageInTicks, float headYaw, float headPitch) {
    TwoCharBehavior behavior = entity.getBehavior();
    if (behavior == TwoCharBehavior.STILL || behavior == TwoCharBehavior.TURN) {
      limbAngle = 0.0F;
      limbDistance = 0.0F;
    } else if (behavior == TwoCharBehavior.WALK) {
      // A limbDistance of 1.0 becomes 0.3, so the swing is smaller while the swing phase stays the
      // same.
      limbDistance *= 0.3F;
    }

    super.method_17087(entity, limbAngle, limbDistance, ageInTicks, headYaw, headPitch);
  }
}
