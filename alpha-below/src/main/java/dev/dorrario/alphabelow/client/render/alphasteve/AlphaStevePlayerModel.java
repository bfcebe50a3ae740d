/*
 * Poses the humanoid model for each animation state of the entity. method_17087 first lets the
 * superclass build a pose from a damped limb-swing amount. While the blend factor is below 1 it
 * adds a faint carry-over from the previous state. Then at most one state method sets, scales or
 * adds to the head, body, arm and leg angles, a head lead is added while moving, and each base
 * part is copied onto its outer-layer part. WorkPose holds the fixed targets shared by the three
 * work swings.
 */
package dev.dorrario.alphabelow.client.render.alphasteve;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveAnimationState;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

public final class AlphaStevePlayerModel extends class_591<AlphaSteveEntity> {
    public AlphaStevePlayerModel(class_630 root, boolean thinArms) {
        super(root, thinArms);
    }

    @Override
    public void method_17087(AlphaSteveEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        AlphaSteveAnimationState animationState = entity.getAnimationState();
        // This is the part of ageInTicks beyond field_6012: with 103.4 and 103 it is 0.4, the same
        // kind of partial tick the renderer adds to field_6012.
        float animationTickDelta = ageInTicks - entity.field_6012;
        float animationAge = entity.getAnimationStateAge(animationTickDelta);
        // Working and standing states keep only a trace of limb swing in the superclass pose. The
        // damped value also feeds the ghost, walk and run poses, while the head lead still reads
        // the raw limbSwingAmount.
        float baseLimbSwingAmount = adjustBaseLimbSwing(animationState, limbSwingAmount);

        // The superclass pose must come first, because every apply method below adds to, scales or
        // overwrites the angles it leaves.
        super.method_17087(entity, limbSwing, baseLimbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The linear blend factor is reshaped by easeBlendIn, so the handover starts and ends
        // slowly.
        float blend = easeBlendIn(entity.getAnimationBlendFactor());
        AlphaSteveAnimationState prev = entity.getPreviousAnimationStateForBlend();
        // The carry-over runs only while blending is still underway and the state really changed.
        // Its strength is the remaining share, so a blend of 0.25 gives a strength of 0.75. It
        // runs before the switch, so state poses that set head pitch outright replace its effect.
        if (blend < 1.0f && prev != animationState) {
            applyGhostPose(prev, entity, limbSwing, baseLimbSwingAmount, animationAge, 1.0f - blend);
        }

        switch (animationState) {
            case IDLE -> applyIdleBreathing(animationAge);
            case WALK -> applyWalkPosture(limbSwing, baseLimbSwingAmount, animationAge);
            case TREE_CHOP -> applyWorkSwing(entity, animationAge, WorkPose.TREE_CHOP, blend);
            case CAVE_MINE -> applyWorkSwing(entity, animationAge, WorkPose.CAVE_MINE, blend);
            case LOOK_UP -> applyLookUpPose(animationAge);
            case PILLAR_PLACE -> applyPillarPlacePose(animationAge);
            case CEILING_BREAK -> applyWorkSwing(entity, animationAge, WorkPose.CEILING_BREAK, blend);
            case TURN_REVEAL -> applyTurnRevealPose(animationAge);
            // In FREEZE, the MINING_REVEAL_STARE entity state swaps in the stiller stare pose. The
            // break leaves the block, so applyFreezePose is skipped for it.
            case FREEZE -> {
                if (entity.getState() == AlphaSteveState.MINING_REVEAL_STARE) {
                    applyStripStarePose(animationAge);
                    break;
                }
                applyFreezePose(animationAge);
            }
            case PANIC -> applyPanicPose(animationAge);
            case RUN -> applyRunPosture(baseLimbSwingAmount, animationAge);
        }

        // This runs after the state pose, so the extra head yaw lands on top of whatever the walk
        // or run posture set.
        applyMovementHeadLead(entity, animationState, limbSwingAmount);

        // Sync the outer layer parts with their base parts.
        this.field_3394.method_17138(this.field_3398);
        this.field_3483.method_17138(this.field_3391);
        this.field_3484.method_17138(this.field_27433);
        this.field_3486.method_17138(this.field_3401);
        this.field_3482.method_17138(this.field_3397);
        this.field_3479.method_17138(this.field_3392);
    }

    /**
     * This is a smoothstep: the input is clamped to 0..1 and mapped through 3x² − 2x³. The values
     * 0, 0.5 and 1 stay the same, while 0.25 becomes 0.15625.
     */
    private static float easeBlendIn(float t) {
        float x = class_3532.method_15363(t, 0.0f, 1.0f);
        return x * x * (3.0f - 2.0f * x);
    }

    private void applyGhostPose(AlphaSteveAnimationState prev, AlphaSteveEntity entity, float limbSwing, float limbSwingAmount, float animationAge, float ghostStrength) {
        // Strengths of 0.02 or less add nothing. Only a previous WALK or RUN state contributes, as
        // a small extra head pitch from the walk cycle.
        if (ghostStrength <= 0.02f) {
            return;
        }

        if (prev == AlphaSteveAnimationState.WALK || prev == AlphaSteveAnimationState.RUN) {
            // With a limb swing amount of 1 and full strength, head pitch moves by at most 0.25 ×
            // 0.15 = 0.0375.
            float bob = class_3532.method_15374(limbSwing * 0.6662f) * limbSwingAmount * 0.25f * ghostStrength;
            this.field_3398.field_3654 += bob * 0.15f;
        }
    }

    private void applyMovementHeadLead(AlphaSteveEntity entity, AlphaSteveAnimationState state, float limbSwingAmount) {
        if (state != AlphaSteveAnimationState.WALK && state != AlphaSteveAnimationState.RUN) {
            return;
        }

        double vx = entity.method_18798().field_1352;
        double vz = entity.method_18798().field_1350;
        // The squared horizontal speed is compared with 0.0025, so a horizontal speed under 0.05
        // gets no lead.
        if (vx * vx + vz * vz < 0.0025) {
            return;
        }

        // A clamped amount of 0.5 adds 0.04 to head yaw, and the largest lead is 0.08.
        float lead = class_3532.method_15363(limbSwingAmount, 0.0f, 1.0f) * 0.08f;
        this.field_3398.field_3675 += lead;
    }

    /**
     * IDLE keeps 85%, the two work states keep 28%, and the still and reveal states keep 14%.
     * WALK, RUN and any other state keep the full amount; for example 0.6 becomes 0.168 in
     * TREE_CHOP.
     */
    private float adjustBaseLimbSwing(AlphaSteveAnimationState animationState, float limbSwingAmount) {
        return switch (animationState) {
            case IDLE -> limbSwingAmount * 0.85f;
            case TREE_CHOP, CAVE_MINE -> limbSwingAmount * 0.28f;
            case LOOK_UP, PILLAR_PLACE, CEILING_BREAK, TURN_REVEAL, FREEZE, PANIC -> limbSwingAmount * 0.14f;
            default -> limbSwingAmount;
        };
    }

    /**
     * Body pitch and yaw are set outright, with body yaw following 8% of head yaw. The arm angles
     * are only added to, so the arms keep the superclass swing plus a small breathing offset.
     */
    private void applyIdleBreathing(float animationAge) {
        float breath = class_3532.method_15374(animationAge * 0.045f) * 0.018f;
        float sway = class_3532.method_15362(animationAge * 0.035f) * 0.012f;
        this.field_3391.field_3654 = breath;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.08f + sway;
        this.field_3401.field_3654 += breath * 0.6f;
        this.field_27433.field_3654 -= breath * 0.5f;
        this.field_3401.field_3674 += sway * 0.4f;
        this.field_27433.field_3674 -= sway * 0.35f;
    }

    /**
     * Body pitch is set from the bob plus 0.04 per unit of limb swing. Torso twist and the arm
     * offsets are added to the superclass values, with the two arms moved in opposite directions
     * by 8% of armSwing.
     */
    private void applyWalkPosture(float limbSwing, float limbSwingAmount, float animationAge) {
        float walkBob = class_3532.method_15374(animationAge * 0.38f) * 0.02f;
        float armSwing = class_3532.method_15362(limbSwing * 0.6662f) * limbSwingAmount * 0.65f;
        float torsoTwist = class_3532.method_15374(limbSwing * 0.6662f) * limbSwingAmount * 0.12f;
        this.field_3391.field_3654 = walkBob + limbSwingAmount * 0.04f;
        this.field_3391.field_3675 += torsoTwist;
        this.field_3401.field_3654 += armSwing * 0.08f;
        this.field_27433.field_3654 -= armSwing * 0.08f;
    }

    private void applyWorkSwing(AlphaSteveEntity entity, float animationAge, WorkPose pose, float blend) {
        class_2338 mineTarget = entity.getMineTarget();
        if (mineTarget != null) {
            // Turn the head towards the block being worked on, relative to the body yaw.
            class_243 eyePos = entity.method_33571();
            class_243 toTarget = class_243.method_24953(mineTarget).method_1020(eyePos);
            double horizontal = Math.sqrt(toTarget.field_1352 * toTarget.field_1352 + toTarget.field_1350 * toTarget.field_1350);
            // When the target is almost straight above or below, the horizontal angle is
            // meaningless, so the head yaw is left as it was.
            if (horizontal > 1.0E-4) {
                // atan2 gives a world angle; the body yaw and a further quarter turn are subtracted
                // in degrees and the difference is wrapped to -180..180, then turned into radians
                // relative to facing.
                this.field_3398.field_3675 = class_3532.method_15363(class_3532.method_15393((float) Math.toDegrees(Math.atan2(toTarget.field_1350, toTarget.field_1352)) - entity.method_43078() - 90.0f) * (float) (Math.PI / 180.0), -0.65f, 0.65f);
            }
            // Pitch is set even when yaw was skipped, and is clamped to the pose range. For
            // CEILING_BREAK this keeps the head between -1.35 and -0.65 even when the target is
            // level.
            this.field_3398.field_3654 = class_3532.method_15363((float) (-Math.atan2(toTarget.field_1351, horizontal)), pose.minPitch(), pose.maxPitch());
        }

        float rightPitchRest = pose.rightArmBasePitch();
        float leftPitchRest = pose.leftArmBasePitch();
        // Each arm angle moves from its current value toward the pose value. At blend 0 the
        // superclass pose stays, and at blend 1 the WorkPose value holds; blend 0.5 with a current
        // pitch of 0 and TREE_CHOP's -1.45 gives -0.725.
        this.field_3401.field_3654 = class_3532.method_16439(blend, this.field_3401.field_3654, rightPitchRest);
        this.field_3401.field_3675 = class_3532.method_16439(blend, this.field_3401.field_3675, pose.rightArmYaw());
        this.field_3401.field_3674 = class_3532.method_16439(blend, this.field_3401.field_3674, pose.rightArmRoll());
        this.field_27433.field_3654 = class_3532.method_16439(blend, this.field_27433.field_3654, leftPitchRest);
        this.field_27433.field_3675 = class_3532.method_16439(blend, this.field_27433.field_3675, pose.leftArmYaw());
        this.field_27433.field_3674 = class_3532.method_16439(blend, this.field_27433.field_3674, pose.leftArmRoll());

        // This reads the head yaw set above. A head yaw of 0.5 with CAVE_MINE's factor of 0.22
        // targets a body yaw of 0.11.
        float bodyYawRest = this.field_3398.field_3675 * pose.bodyYawFactor();
        this.field_3391.field_3675 = class_3532.method_16439(blend, this.field_3391.field_3675, bodyYawRest);
        this.field_3391.field_3654 = class_3532.method_16439(blend, this.field_3391.field_3654, pose.bodyPitch());

        // The two parts field_3392 and field_3397 get opposite pitches of at most 0.02,
        // overwriting the superclass values.
        float weight = class_3532.method_15374(animationAge * 0.08f) * 0.02f;
        this.field_3392.field_3654 = weight;
        this.field_3397.field_3654 = -weight;

        // While field_3447 is above zero, the right arm pitch gains swingArc scaled by
        // rightArmSwing and the body yaw gains up to 0.15. Both are added after the blend, so the
        // blend factor does not damp them.
        if (this.field_3447 > 0.0f) {
            float swingArc = class_3532.method_15374(class_3532.method_15355(this.field_3447) * 6.2831855f);
            this.field_3401.field_3654 += swingArc * pose.rightArmSwing();
            this.field_3391.field_3675 += class_3532.method_15374(this.field_3447 * 3.1415927f) * 0.15f;
        }
        this.field_3395 = class_572.class_573.field_3410;
    }

    /**
     * Body pitch is set outright to a lean of up to 0.2 from the clamped limb swing, plus a bob of
     * up to 0.03. Arms and legs keep the superclass values.
     */
    private void applyRunPosture(float limbSwingAmount, float animationAge) {
        float movementLean = class_3532.method_15363(limbSwingAmount, 0.0f, 1.0f) * 0.2f;
        float bob = class_3532.method_15374(animationAge * 0.55f) * 0.03f;
        this.field_3391.field_3654 = movementLean + bob;
        // field_3395 is set only when field_3447 is not positive, so during a swing it keeps what
        // the superclass chose.
        if (this.field_3447 <= 0.0f) {
            this.field_3395 = class_572.class_573.field_3410;
        }
    }

    /**
     * The tremor amplitude is only 0.006, and the legs are scaled to 4% of their superclass pitch.
     */
    private void applyStripStarePose(float animationAge) {
        float tremor = class_3532.method_15374(animationAge * 0.055f) * 0.006f;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.12f + tremor;
        this.field_3401.field_3654 = -0.06f + tremor;
        this.field_27433.field_3654 = 0.02f - tremor;
        this.field_3392.field_3654 *= 0.04f;
        this.field_3397.field_3654 *= 0.04f;
    }

    /**
     * This uses the stare's layout with larger motion and legs at 8%. Body yaw is computed before
     * creep is added to head yaw, so the body follows the head yaw as it was before the creep.
     */
    private void applyFreezePose(float animationAge) {
        float creep = class_3532.method_15374(animationAge * 0.11f) * 0.035f;
        float micro = class_3532.method_15362(animationAge * 0.19f) * 0.02f;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.22f + creep * 0.15f;
        this.field_3391.field_3654 = micro * 0.5f;
        this.field_3398.field_3675 += creep;
        this.field_3401.field_3654 = -0.08f + micro;
        this.field_27433.field_3654 = 0.03f - micro * 0.8f;
        this.field_3401.field_3674 = 0.02f + creep * 0.2f;
        this.field_27433.field_3674 = -0.02f - creep * 0.2f;
        this.field_3392.field_3654 *= 0.08f;
        this.field_3397.field_3654 *= 0.08f;
    }

    private void applyLookUpPose(float animationAge) {
        float breathing = class_3532.method_15374(animationAge * 0.08f) * 0.04f;
        // The min keeps head pitch at -0.92 or lower, so a more negative superclass pitch is kept
        // as it is.
        this.field_3398.field_3654 = Math.min(this.field_3398.field_3654, -0.92f);
        this.field_3391.field_3654 = -0.08f + breathing;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.15f;
        this.field_3401.field_3654 = -0.35f + breathing;
        this.field_27433.field_3654 = -0.28f - breathing;
        this.field_3401.field_3675 = -0.08f;
        this.field_27433.field_3675 = 0.08f;
        this.field_3392.field_3654 *= 0.1f;
        this.field_3397.field_3654 *= 0.1f;
    }

    /**
     * This uses the same pitch floor pattern at -0.78. Right arm pitch swings by ±0.12 around
     * -1.35, and the left arm moves against it at 35% of that pulse.
     */
    private void applyPillarPlacePose(float animationAge) {
        float placementPulse = class_3532.method_15374(animationAge * 0.9f) * 0.12f;
        this.field_3398.field_3654 = Math.min(this.field_3398.field_3654, -0.78f);
        this.field_3391.field_3654 = -0.04f;
        this.field_3401.field_3654 = -1.35f + placementPulse;
        this.field_3401.field_3675 = -0.12f;
        this.field_3401.field_3674 = 0.06f;
        this.field_27433.field_3654 = -0.6f - placementPulse * 0.35f;
        this.field_27433.field_3675 = 0.16f;
        this.field_27433.field_3674 = -0.12f;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.1f;
        this.field_3392.field_3654 *= 0.08f;
        this.field_3397.field_3654 *= 0.08f;
        this.field_3395 = class_572.class_573.field_3410;
    }

    private void applyTurnRevealPose(float animationAge) {
        // progress reaches 1 at an animationAge of 8 and is then eased out as 1 − (1 − p)². At age
        // 4, p is 0.5, eased is 0.75, and body yaw is -0.4375. The head yaw offset fades from
        // -0.45 to 0 in the same way.
        float progress = class_3532.method_15363(animationAge / 8.0f, 0.0f, 1.0f);
        float eased = 1.0f - (1.0f - progress) * (1.0f - progress);
        this.field_3391.field_3675 = class_3532.method_16439(eased, -1.75f, 0.0f);
        this.field_3398.field_3675 += class_3532.method_16439(eased, -0.45f, 0.0f);
        this.field_3398.field_3654 = class_3532.method_16439(eased, -0.1f, 0.0f);
        this.field_3401.field_3654 = -0.05f;
        this.field_27433.field_3654 = 0.02f;
        this.field_3392.field_3654 *= 0.08f;
        this.field_3397.field_3654 *= 0.08f;
    }

    /**
     * Unlike the other still poses, this overwrites the legs instead of scaling them. jitter and
     * counter run at different rates, so the limbs do not move in step.
     */
    private void applyPanicPose(float animationAge) {
        float jitter = class_3532.method_15374(animationAge * 1.6f) * 0.18f;
        float counter = class_3532.method_15362(animationAge * 1.2f) * 0.14f;
        this.field_3391.field_3654 = 0.06f;
        this.field_3391.field_3675 = this.field_3398.field_3675 * 0.25f + jitter * 0.15f;
        this.field_3401.field_3654 = -0.45f + jitter;
        this.field_27433.field_3654 = -0.2f - counter;
        this.field_3401.field_3674 = 0.15f + jitter * 0.25f;
        this.field_27433.field_3674 = -0.12f - counter * 0.25f;
        this.field_3392.field_3654 = jitter * 0.25f;
        this.field_3397.field_3654 = -counter * 0.25f;
    }

    /**
     * These are targets for applyWorkSwing. minPitch and maxPitch clamp head pitch when there is a
     * mine target, and the arm and body values are blend targets. rightArmSwing scales the extra
     * swing, and bodyYawFactor turns head yaw into body yaw.
     */
    private record WorkPose(
            float minPitch,
            float maxPitch,
            float rightArmBasePitch,
            float rightArmSwing,
            float rightArmYaw,
            float rightArmRoll,
            float leftArmBasePitch,
            float leftArmYaw,
            float leftArmRoll,
            float bodyYawFactor,
            float bodyPitch
    ) {
        private static final WorkPose TREE_CHOP = new WorkPose(
                -0.90f, 0.55f,
                -1.45f, 1.15f, -0.18f, 0.08f,
                -0.38f, 0.22f, -0.18f,
                0.38f, 0.02f
        );

        private static final WorkPose CAVE_MINE = new WorkPose(
                -1.05f, 0.35f,
                -1.55f, 1.30f, -0.10f, 0.02f,
                -0.55f, 0.18f, -0.10f,
                0.22f, 0.04f
        );

        /**
         * Both pitch bounds are negative, so this head pitch never reaches zero. The right arm
         * rest of -2.0 is the most extreme of the three poses.
         */
        private static final WorkPose CEILING_BREAK = new WorkPose(
                -1.35f, -0.65f,
                -2.0f, 1.50f, -0.06f, 0.03f,
                -0.90f, 0.08f, -0.08f,
                0.12f, -0.06f
        );
    }
}
