/*
 * Runs a server-side state machine for a single scripted figure tied to one player, and keeps its
 * state readable on the client. Each server tick looks up the target player from synchronized data
 * and removes the entity if that player is gone or the method_27983 keys of the two worlds differ.
 * Otherwise it hands control to the behavior class chosen by the current AlphaSteveState. It
 * removes the entity when that class returns ABORT, then recomputes the animation state. Behavior
 * classes share per-encounter scratch values through the public getters and setters here, and
 * setState wipes most of them so each state starts fresh. Save and load persist the state machine
 * to NBT, with a V2 flag passed to the state migration.
 */
package dev.dorrario.alphabelow.alphasteve.entity;

import dev.dorrario.alphabelow.alphasteve.AlphaSteveManager;
import dev.dorrario.alphabelow.alphasteve.behavior.AlphaSteveBehaviorResult;
import dev.dorrario.alphabelow.alphasteve.behavior.CaveWorkBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.CoverVanishBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.FailedCeilingEscapeBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.FreezeStareBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.MiningRevealBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.PillarEscapeBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.RetreatBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.TreeWorkBehavior;
import dev.dorrario.alphabelow.alphasteve.behavior.WindowWatchBehavior;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveAnimationState;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

public class AlphaSteveEntity extends class_1308 {
    private static final class_2561 CUSTOM_NAME = class_2561.method_43470("CinderLoom4417");
    /**
     * Ticks spent in DAMAGE_AFK before removal; setState zeroes stateAge and tick increments it
     * before the check, so removal happens on the 30th server tick after the hit.
     */
    private static final int DAMAGE_AFK_DESPAWN_TICKS = 30;
    /**
     * STATE and ANIMATION_STATE both hold byte ids; getState and AlphaSteveAnimationState.fromId
     * turn them back into enums on either side.
     */
    private static final class_2940<Byte> STATE = class_2945.method_12791(AlphaSteveEntity.class, class_2943.field_13319);
    private static final class_2940<Optional<UUID>> TARGET_PLAYER = class_2945.method_12791(AlphaSteveEntity.class, class_2943.field_13313);
    private static final class_2940<Byte> ANIMATION_STATE = class_2945.method_12791(AlphaSteveEntity.class, class_2943.field_13319);
    /**
     * Client-readable copy of the server-only mineTarget field, kept in step by setMineTarget and
     * read by getMineTarget when method_8608 is true.
     */
    private static final class_2940<Optional<class_2338>> TRACKED_MINE_TARGET = class_2945.method_12791(AlphaSteveEntity.class, class_2943.field_13315);
    /**
     * Shared stacks that method_6047 returns as they are, depending on state and animation.
     */
    private static final class_1799 TREE_WORK_AXE = new class_1799(class_1802.field_8406);
    private static final class_1799 CAVE_WORK_PICKAXE = new class_1799(class_1802.field_8387);
    private static final class_1799 PILLAR_BLOCK = new class_1799(class_1802.field_20412);

    /**
     * Ticks since the last setState, counted only on the server.
     */
    private int stateAge;
    private AlphaSteveAnimationState currentAnimationState = AlphaSteveAnimationState.IDLE;
    private int animationStateAge;
    private int losBreakTicks;
    private boolean playedWhisper;
    /**
     * Unlike most scratch fields, setState does not clear this, so it survives state changes and
     * is saved.
     */
    private boolean brokenWorkBlock;
    /**
     * Server-side copy; setState leaves it alone, so a mine target outlives state changes until
     * set to null.
     */
    private class_2338 mineTarget;
    private class_2338 moveTarget;
    private AlphaSteveTerrainUtil.PillarPlan pillarPlan;
    private int pillarBlocksPlaced;
    /**
     * Cache used by moveToward so a path is not re-requested every tick; NaN speed means nothing
     * has been requested since the last reset.
     */
    private class_2338 lastNavigationTarget;
    private double lastNavigationSpeed = Double.NaN;
    private int navigationRefreshCooldown;
    private int noticeTicks;
    /**
     * Encounter context set by configureLoreContext; setState never clears these three fields.
     */
    private AlphaSteveEncounterType encounterType;
    private class_2338 loreAnchor;
    private boolean structureLoreScene;
    /**
     * Animation shown before the current one, kept so the renderer can blend from it using
     * getAnimationBlendFactor.
     */
    private AlphaSteveAnimationState previousAnimationStateForBlend = AlphaSteveAnimationState.IDLE;
    /**
     * Step data for the ceiling pillar jump cycle, reached only through the accessors below;
     * resetCeilingPillarJumpCycle clears all five and setState calls it.
     */
    private int ceilingPillarStep;
    private int ceilingPillarLookOrAirTicks;
    private boolean ceilingPillarPlacedThisCycle;
    private class_2338 ceilingPillarPlaceUnder;
    private int ceilingPillarAirTimeout;

    public AlphaSteveEntity(class_1299<? extends AlphaSteveEntity> type, class_1937 world) {
        super(type, world);
        method_5971();
        method_5684(true);
        method_5803(true);
        method_5665(CUSTOM_NAME.method_27661());
        method_5880(true);
    }

    /**
     * Registers defaults for the four synchronized entries after super. A new entity starts as
     * IDLE_HIDDEN with no target, so unless setTargetPlayer is called before its first server
     * tick, tick finds no player and calls disappear.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(STATE, AlphaSteveState.IDLE_HIDDEN.id());
        this.field_6011.method_12784(TARGET_PLAYER, Optional.empty());
        this.field_6011.method_12784(ANIMATION_STATE, AlphaSteveAnimationState.IDLE.id());
        this.field_6011.method_12784(TRACKED_MINE_TARGET, Optional.empty());
    }

    /**
     * Empty body, so none of the parent implementation runs; actions come only from the behavior
     * classes called in method_5773.
     */
    @Override
    protected void method_5959() {
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new AlphaSteveNavigation(this, world);
    }

    /**
     * Animation speed is four times posDelta capped at 1 while method_24828 is true, else 0;
     * posDelta 0.1 gives 0.4 and 0.3 gives 1.0.
     */
    @Override
    protected void method_48565(float posDelta) {
        float speed = this.method_24828() ? Math.min(posDelta * 4.0f, 1.0f) : 0.0f;
        this.field_42108.method_48568(speed, 0.4f);
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return true;
    }

    /**
     * Hits while already in DAMAGE_AFK are refused, so a second hit cannot restart its 30-tick
     * timer through setState. A hit whose method_5529 is a class_1657 makes the same method_6340
     * call disappear makes, sets the velocity to field_1353 and switches to DAMAGE_AFK. super is
     * never called, so amount is not applied here. Every other source returns false.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.getState() == AlphaSteveState.DAMAGE_AFK) {
            return false;
        }
        if (source.method_5529() instanceof class_1657) {
            this.method_5942().method_6340();
            this.method_18799(class_243.field_1353);
            this.setState(AlphaSteveState.DAMAGE_AFK);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        return false;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.syncTrackedAnimationState();
        // When method_8608 is true only animationStateAge advances; all behavior logic below runs
        // on the other side.
        if (this.method_37908().method_8608()) {
            this.animationStateAge++;
            return;
        }
        // A null result covers both an empty TARGET_PLAYER entry and a UUID that the player list
        // does not resolve.
        class_3222 player = this.getTargetPlayer();
        if (player == null || !player.method_37908().method_27983().equals(this.method_37908().method_27983())) {
            this.disappear();
            return;
        }

        // Incremented before dispatch, so a behavior sees stateAge 1 on its first tick after
        // setState.
        this.stateAge++;
        if (this.navigationRefreshCooldown > 0) {
            this.navigationRefreshCooldown--;
        }
        // Several states share one behavior class; the shown code passes only the world, this
        // entity and the player, so a class must read getState itself to tell those states apart.
        AlphaSteveBehaviorResult result = switch (this.getState()) {
            case AMBIENT_CAVE_WORK, IGNORE_AND_WORK -> CaveWorkBehavior.tick(this.getServerWorld(), this, player);
            case STRUCTURE_WINDOW_WATCH -> WindowWatchBehavior.tick(this.getServerWorld(), this, player);
            case TREE_WORK, TREE_WORK_ESCAPE -> TreeWorkBehavior.tick(this.getServerWorld(), this, player);
            case MINING_REVEAL_IDLE, MINING_REVEAL_FREEZE, MINING_REVEAL_TURN, MINING_REVEAL_STARE -> MiningRevealBehavior.tick(this.getServerWorld(), this, player);
            case FREEZE_STARE -> FreezeStareBehavior.tick(this.getServerWorld(), this, player);
            case RETREAT_PATH, SHORT_APPROACH -> RetreatBehavior.tick(this.getServerWorld(), this, player);
            case COVER_VANISH -> CoverVanishBehavior.tick(this.getServerWorld(), this, player);
            case GENERIC_PILLAR_ESCAPE -> PillarEscapeBehavior.tick(this.getServerWorld(), this, player);
            case FAILED_CEILING_ESCAPE, FAILED_CEILING_ESCAPE_ALERT, FAILED_CEILING_ESCAPE_PILLAR, FAILED_CEILING_ESCAPE_BREAK, FAILED_CEILING_ESCAPE_PANIC ->
                    FailedCeilingEscapeBehavior.tick(this.getServerWorld(), this, player);
            // Removal here broadcasts a leave line and calls method_31472 directly, without going
            // through disappear or AlphaSteveManager.handleDisappear.
            case DAMAGE_AFK -> {
                if (this.stateAge >= DAMAGE_AFK_DESPAWN_TICKS) {
                    this.broadcastLeaveMessage();
                    this.method_31472();
                    yield AlphaSteveBehaviorResult.COMPLETE;
                }
                yield AlphaSteveBehaviorResult.RUNNING;
            }
            case DESPAWN_BLEND -> AlphaSteveBehaviorResult.COMPLETE;
            case DESPAWN_IMMEDIATE -> {
                this.disappear();
                yield AlphaSteveBehaviorResult.COMPLETE;
            }
            // Covers every state not listed, including the initial IDLE_HIDDEN, so reaching tick
            // in such a state removes the entity.
            default -> AlphaSteveBehaviorResult.ABORT;
        };

        // Only ABORT acts here; RUNNING and COMPLETE leave the entity in place.
        if (result == AlphaSteveBehaviorResult.ABORT) {
            this.disappear();
        }

        // Runs on every server tick, including after a removal above, so the synchronized
        // animation entry always matches the final state.
        this.updateAnimationState();
    }

    public class_3218 getServerWorld() {
        return (class_3218) this.method_37908();
    }

    /**
     * Returns null when no UUID is stored or the world is not a class_3218; otherwise returns what
     * the server player list gives for that UUID.
     */
    public class_3222 getTargetPlayer() {
        Optional<UUID> target = this.field_6011.method_12789(TARGET_PLAYER);
        if (target.isEmpty() || !(this.method_37908() instanceof class_3218 serverWorld)) {
            return null;
        }
        return serverWorld.method_8503().method_3760().method_14602(target.get());
    }

    /**
     * Passing null clears the entry, which makes the next server tick call disappear.
     */
    public void setTargetPlayer(UUID playerId) {
        this.field_6011.method_12778(TARGET_PLAYER, Optional.ofNullable(playerId));
    }

    /**
     * Reads the synchronized byte, so it gives the same state on client and server.
     */
    public AlphaSteveState getState() {
        return AlphaSteveState.fromId(this.field_6011.method_12789(STATE));
    }

    public AlphaSteveAnimationState getAnimationState() {
        return this.currentAnimationState;
    }

    public int getAnimationStateAge() {
        return this.animationStateAge;
    }

    /**
     * Adds the partial tick for smooth rendering; age 3 with tickDelta 0.5 gives 3.5.
     */
    public float getAnimationStateAge(float tickDelta) {
        return this.animationStateAge + tickDelta;
    }

    public AlphaSteveAnimationState getPreviousAnimationStateForBlend() {
        return this.previousAnimationStateForBlend;
    }

    /**
     * Ramps linearly over six ticks after an animation change: age 3 gives 0.5, age 6 or more
     * gives 1.
     */
    public float getAnimationBlendFactor() {
        return class_3532.method_15363(this.animationStateAge / 6.0f, 0.0f, 1.0f);
    }

    /**
     * Resets the per-state scratch fields even when the new state equals the old one. Clearing
     * lastNavigationTarget forces the next moveToward to request a fresh path. mineTarget,
     * brokenWorkBlock and the lore context are kept.
     */
    public void setState(AlphaSteveState state) {
        this.field_6011.method_12778(STATE, state.id());
        this.stateAge = 0;
        this.losBreakTicks = 0;
        this.noticeTicks = 0;
        this.playedWhisper = false;
        this.moveTarget = null;
        this.pillarPlan = null;
        this.pillarBlocksPlaced = 0;
        this.lastNavigationTarget = null;
        this.lastNavigationSpeed = Double.NaN;
        this.navigationRefreshCooldown = 0;
        this.resetCeilingPillarJumpCycle();
        // Applied at once so the animation matches the new state in the same tick, not on the next
        // one.
        this.updateAnimationState();
    }

    /**
     * Public so a behavior can restart the jump cycle without changing state.
     */
    public void resetCeilingPillarJumpCycle() {
        this.ceilingPillarStep = 0;
        this.ceilingPillarLookOrAirTicks = 0;
        this.ceilingPillarPlacedThisCycle = false;
        this.ceilingPillarPlaceUnder = null;
        this.ceilingPillarAirTimeout = 0;
    }

    public int getCeilingPillarStep() {
        return this.ceilingPillarStep;
    }

    public void setCeilingPillarStep(int ceilingPillarStep) {
        this.ceilingPillarStep = ceilingPillarStep;
    }

    public int getCeilingPillarLookOrAirTicks() {
        return this.ceilingPillarLookOrAirTicks;
    }

    public void setCeilingPillarLookOrAirTicks(int ceilingPillarLookOrAirTicks) {
        this.ceilingPillarLookOrAirTicks = ceilingPillarLookOrAirTicks;
    }

    public boolean isCeilingPillarPlacedThisCycle() {
        return this.ceilingPillarPlacedThisCycle;
    }

    public void setCeilingPillarPlacedThisCycle(boolean ceilingPillarPlacedThisCycle) {
        this.ceilingPillarPlacedThisCycle = ceilingPillarPlacedThisCycle;
    }

    public class_2338 getCeilingPillarPlaceUnder() {
        return this.ceilingPillarPlaceUnder;
    }

    public void setCeilingPillarPlaceUnder(class_2338 ceilingPillarPlaceUnder) {
        this.ceilingPillarPlaceUnder = ceilingPillarPlaceUnder;
    }

    public int getCeilingPillarAirTimeout() {
        return this.ceilingPillarAirTimeout;
    }

    public void incrementCeilingPillarAirTimeout() {
        this.ceilingPillarAirTimeout++;
    }

    public void resetCeilingPillarAirTimeout() {
        this.ceilingPillarAirTimeout = 0;
    }

    /**
     * setState runs first because it clears moveTarget; setting the approach target before it
     * would be lost.
     */
    public void startReaction(AlphaSteveState state, class_3222 player) {
        this.setState(state);
        if (state == AlphaSteveState.SHORT_APPROACH) {
            this.setMoveTarget(player.method_24515());
        }
    }

    public int getStateAge() {
        return this.stateAge;
    }

    /**
     * Clears the navigation cache, notifies AlphaSteveManager only when on the server side, then
     * calls method_31472.
     */
    public void disappear() {
        this.method_5942().method_6340();
        this.lastNavigationTarget = null;
        this.lastNavigationSpeed = Double.NaN;
        this.navigationRefreshCooldown = 0;
        if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverWorld) {
            AlphaSteveManager.handleDisappear(serverWorld, this);
        }
        this.method_31472();
    }

    /**
     * Sends a line built from the multiplayer.player.left translation key and this entity's
     * method_5476 name to every player in the server list.
     */
    private void broadcastLeaveMessage() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_2561 leaveMessage = class_2561.method_43469("multiplayer.player.left", this.method_5476());
            for (class_3222 online : serverWorld.method_8503().method_3760().method_14571()) {
                online.method_7353(leaveMessage, false);
            }
        }
    }

    public void swingMainHand() {
        this.method_23667(class_1268.field_5808, true);
    }

    /**
     * State takes priority over animation: both tree-work states always show the axe and
     * FAILED_CEILING_ESCAPE_PILLAR always shows the pillar block. Only then does the animation
     * pick the pickaxe, the pillar block or field_8037. Both inputs are synchronized, so client
     * and server choose the same stack.
     */
    @Override
    public class_1799 method_6047() {
        AlphaSteveState behavior = this.getState();
        if (behavior == AlphaSteveState.TREE_WORK || behavior == AlphaSteveState.TREE_WORK_ESCAPE) {
            return TREE_WORK_AXE;
        }
        if (behavior == AlphaSteveState.FAILED_CEILING_ESCAPE_PILLAR) {
            return PILLAR_BLOCK;
        }
        return switch (this.getAnimationState()) {
            case CAVE_MINE, CEILING_BREAK -> CAVE_WORK_PICKAXE;
            case PILLAR_PLACE -> PILLAR_BLOCK;
            default -> class_1799.field_8037;
        };
    }

    public void lookToward(class_2338 pos) {
        this.lookToward(class_243.method_24953(pos));
    }

    public void lookToward(class_243 target) {
        this.turnToward(target, 360.0f);
    }

    /**
     * Turns the yaw up to maxStepDegrees toward the horizontal direction of target and applies it
     * to all three yaw setters. lookToward passes 360, so any turn completes in one call.
     */
    public void turnToward(class_243 target, float maxStepDegrees) {
        double dx = target.field_1352 - this.method_23317();
        double dz = target.field_1350 - this.method_23321();
        // Skips a near-zero horizontal offset, under about 0.003 blocks, where the direction is
        // undefined and would snap the yaw.
        if (dx * dx + dz * dz < 1.0E-5) {
            return;
        }

        // Dividing by the float value of pi/180 turns the atan2 result into degrees, and
        // subtracting 90 aligns it with the yaw convention; a target straight along +z gives atan2
        // 90, so yaw 0.
        float targetYaw = (float) (class_3532.method_15349(dz, dx) / 0.01745329238474369) - 90.0f;
        float yaw = class_3532.method_15388(this.method_36454(), targetYaw, maxStepDegrees);
        this.method_36456(yaw);
        this.method_5847(yaw);
        this.method_5636(yaw);
    }

    public void turnToward(class_2338 pos, float maxStepDegrees) {
        this.turnToward(class_243.method_24953(pos), maxStepDegrees);
    }

    public void turnTowardMovementOrTarget(class_2338 fallbackTarget, float maxStepDegrees) {
        class_243 velocity = this.method_18798();
        double horizontalSpeedSq = velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350;
        // 0.0025 is 0.05 squared, so faces the direction of motion above 0.05 blocks per tick
        // horizontally; slower than that, it turns to the fallback, and with a null fallback the
        // yaw is left unchanged.
        if (horizontalSpeedSq > 0.0025) {
            this.turnToward(this.method_19538().method_1031(velocity.field_1352, 0.0, velocity.field_1350), maxStepDegrees);
        } else if (fallbackTarget != null) {
            this.turnToward(fallbackTarget, maxStepDegrees);
        }
    }

    /**
     * Same yaw math as turnToward but starts from method_5791 and only sets method_5847, leaving
     * the other two yaw values untouched.
     */
    public void lookHeadToward(class_243 target, float maxStepDegrees) {
        double dx = target.field_1352 - this.method_23317();
        double dz = target.field_1350 - this.method_23321();
        if (dx * dx + dz * dz < 1.0E-5) {
            return;
        }

        float targetYaw = (float) (class_3532.method_15349(dz, dx) / 0.01745329238474369) - 90.0f;
        float headYaw = class_3532.method_15388(this.method_5791(), targetYaw, maxStepDegrees);
        this.method_5847(headYaw);
    }

    public void slowTurnToward(class_3222 player, float amount) {
        float target = this.yawToward(player);
        // amount is a fraction of 180 degrees per call; amount 0.1 allows up to 18 degrees.
        float yaw = class_3532.method_15388(this.method_36454(), target, amount * 180.0f);
        this.method_36456(yaw);
        this.method_5847(yaw);
        this.method_5636(yaw);
    }

    /**
     * Aims at the player's method_33571 point rather than the plain position used by yawToward.
     */
    public void fastTurnToward(class_3222 player, float maxDegreesPerTick) {
        this.turnToward(player.method_33571(), maxDegreesPerTick);
    }

    /**
     * Sets an absolute pitch of -35 each call, not a relative change.
     */
    public void lookUpSlightly() {
        this.method_36457(-35.0f);
    }

    private float yawToward(class_3222 player) {
        double dx = player.method_23317() - this.method_23317();
        double dz = player.method_23321() - this.method_23321();
        return (float) (class_3532.method_15349(dz, dx) / 0.01745329238474369) - 90.0f;
    }

    /**
     * Keeps the current path unless something changed; called every tick with the same target and
     * speed, it re-requests the path every 16 ticks because tick decrements the cooldown from 16
     * to 0.
     */
    public void moveToward(class_2338 target, double speed) {
        boolean targetChanged = this.lastNavigationTarget == null || !this.lastNavigationTarget.equals(target);
        boolean speedChanged = Double.isNaN(this.lastNavigationSpeed) || Math.abs(this.lastNavigationSpeed - speed) > 0.0001;
        // A path is also re-requested early when method_6357 on the navigation returns true.
        if (targetChanged || speedChanged || this.navigationRefreshCooldown <= 0 || this.method_5942().method_6357()) {
            // Aims at the block's horizontal center, x+0.5 and z+0.5, at its bottom y; the stored
            // method_10062 value is what later equals checks compare against.
            this.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, speed);
            this.lastNavigationTarget = target.method_10062();
            this.lastNavigationSpeed = speed;
            this.navigationRefreshCooldown = 16;
        }
    }

    public int getNoticeTicks() {
        return this.noticeTicks;
    }

    public void incrementNoticeTicks(int amount) {
        this.noticeTicks += amount;
    }

    /**
     * Clamped at zero: 5 noticeTicks reduced by 8 leaves 0.
     */
    public void reduceNoticeTicks(int amount) {
        this.noticeTicks = Math.max(0, this.noticeTicks - amount);
    }

    public void resetNoticeTicks() {
        this.noticeTicks = 0;
    }

    public boolean hasPlayedWhisper() {
        return this.playedWhisper;
    }

    public void setPlayedWhisper(boolean playedWhisper) {
        this.playedWhisper = playedWhisper;
    }

    /**
     * On the client the plain field is never filled by synchronization, so the synchronized copy
     * is returned instead.
     */
    public class_2338 getMineTarget() {
        if (this.method_37908().method_8608()) {
            return this.field_6011.method_12789(TRACKED_MINE_TARGET).orElse(null);
        }
        return this.mineTarget;
    }

    /**
     * Updates both copies; null clears both.
     */
    public void setMineTarget(class_2338 mineTarget) {
        this.mineTarget = mineTarget;
        this.field_6011.method_12778(TRACKED_MINE_TARGET, Optional.ofNullable(mineTarget == null ? null : mineTarget.method_10062()));
    }

    public class_2338 getMoveTarget() {
        return this.moveTarget;
    }

    public void setMoveTarget(class_2338 moveTarget) {
        this.moveTarget = moveTarget;
    }

    public AlphaSteveTerrainUtil.PillarPlan getPillarPlan() {
        return this.pillarPlan;
    }

    public void setPillarPlan(AlphaSteveTerrainUtil.PillarPlan pillarPlan) {
        this.pillarPlan = pillarPlan;
    }

    public int getPillarBlocksPlaced() {
        return this.pillarBlocksPlaced;
    }

    public void incrementPillarBlocksPlaced() {
        this.pillarBlocksPlaced++;
    }

    public int getLosBreakTicks() {
        return this.losBreakTicks;
    }

    public void incrementLosBreakTicks() {
        this.losBreakTicks++;
    }

    public void resetLosBreakTicks() {
        this.losBreakTicks = 0;
    }

    public boolean hasBrokenWorkBlock() {
        return this.brokenWorkBlock;
    }

    public void setBrokenWorkBlock(boolean brokenWorkBlock) {
        this.brokenWorkBlock = brokenWorkBlock;
    }

    /**
     * A null anchor stays null; otherwise the method_10062 value is stored.
     */
    public void configureLoreContext(AlphaSteveEncounterType encounterType, class_2338 loreAnchor, boolean structureLoreScene) {
        this.encounterType = encounterType;
        this.loreAnchor = loreAnchor == null ? null : loreAnchor.method_10062();
        this.structureLoreScene = structureLoreScene;
    }

    public AlphaSteveEncounterType getEncounterType() {
        return this.encounterType;
    }

    public class_2338 getLoreAnchor() {
        return this.loreAnchor;
    }

    public boolean isStructureLoreScene() {
        return this.structureLoreScene;
    }

    /**
     * When the entry passed is ANIMATION_STATE, the local animation fields are updated at once
     * instead of waiting for the next tick's sync.
     */
    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        if (ANIMATION_STATE.equals(data)) {
            this.syncTrackedAnimationState();
        }
    }

    /**
     * Optional values are written only when non-null, matching the method_10545 checks on load.
     * Navigation cache, losBreakTicks and ceiling pillar cycle fields are not saved, so a reloaded
     * entity starts them at their defaults.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Always written as true so AlphaSteveState.migrateLoadedStateId can tell this layout from
        // saves that lack the flag.
        nbt.method_10556("AlphaSteveStateV2", true);
        nbt.method_10567("State", this.field_6011.method_12789(STATE));
        this.field_6011.method_12789(TARGET_PLAYER).ifPresent(uuid -> nbt.method_25927("TargetPlayer", uuid));
        nbt.method_10569("StateAge", this.stateAge);
        nbt.method_10567("AnimationState", this.field_6011.method_12789(ANIMATION_STATE));
        nbt.method_10569("AnimationStateAge", this.animationStateAge);
        if (this.mineTarget != null) {
            nbt.method_10544("MineTarget", this.mineTarget.method_10063());
        }
        if (this.moveTarget != null) {
            nbt.method_10544("MoveTarget", this.moveTarget.method_10063());
        }
        nbt.method_10556("PlayedWhisper", this.playedWhisper);
        nbt.method_10556("BrokenWorkBlock", this.brokenWorkBlock);
        nbt.method_10569("PillarBlocksPlaced", this.pillarBlocksPlaced);
        nbt.method_10569("NoticeTicks", this.noticeTicks);
        if (this.pillarPlan != null) {
            nbt.method_10544("PillarOrigin", this.pillarPlan.origin().method_10063());
            nbt.method_10569("PillarMaxBlocks", this.pillarPlan.maxBlocks());
        }
        if (this.encounterType != null) {
            nbt.method_10582("EncounterType", this.encounterType.name());
        }
        if (this.loreAnchor != null) {
            nbt.method_10544("LoreAnchor", this.loreAnchor.method_10063());
        }
        nbt.method_10556("StructureLoreScene", this.structureLoreScene);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        boolean stateV2 = nbt.method_10577("AlphaSteveStateV2");
        byte rawState = nbt.method_10571("State");
        // The raw byte goes through migration with the V2 flag before it becomes the synchronized
        // state.
        this.field_6011.method_12778(STATE, AlphaSteveState.migrateLoadedStateId(rawState, stateV2));
        if (nbt.method_25928("TargetPlayer")) {
            this.setTargetPlayer(nbt.method_25926("TargetPlayer"));
        }
        this.stateAge = nbt.method_10550("StateAge");
        // Sets both the synchronized entry and currentAnimationState, so the next
        // syncTrackedAnimationState sees no change and keeps the loaded age instead of resetting
        // it to 0.
        this.field_6011.method_12778(ANIMATION_STATE, nbt.method_10571("AnimationState"));
        this.currentAnimationState = AlphaSteveAnimationState.fromId(this.field_6011.method_12789(ANIMATION_STATE));
        this.animationStateAge = nbt.method_10550("AnimationStateAge");
        // mineTarget goes through its setter so the synchronized copy is refreshed too, while
        // moveTarget has no synchronized copy and is assigned directly.
        if (nbt.method_10545("MineTarget")) {
            this.setMineTarget(class_2338.method_10092(nbt.method_10537("MineTarget")));
        }
        if (nbt.method_10545("MoveTarget")) {
            this.moveTarget = class_2338.method_10092(nbt.method_10537("MoveTarget"));
        }
        this.playedWhisper = nbt.method_10577("PlayedWhisper");
        this.brokenWorkBlock = nbt.method_10577("BrokenWorkBlock");
        this.pillarBlocksPlaced = nbt.method_10550("PillarBlocksPlaced");
        this.noticeTicks = nbt.method_10550("NoticeTicks");
        if (nbt.method_10545("PillarOrigin")) {
            this.pillarPlan = new AlphaSteveTerrainUtil.PillarPlan(class_2338.method_10092(nbt.method_10537("PillarOrigin")), nbt.method_10550("PillarMaxBlocks"));
        } else {
            this.pillarPlan = null;
        }
        // An unknown enum name is caught and leaves encounterType null instead of failing the
        // load.
        if (nbt.method_10545("EncounterType")) {
            try {
                this.encounterType = AlphaSteveEncounterType.valueOf(nbt.method_10558("EncounterType"));
            } catch (IllegalArgumentException ignored) {
                this.encounterType = null;
            }
        } else {
            this.encounterType = null;
        }
        this.loreAnchor = nbt.method_10545("LoreAnchor") ? class_2338.method_10092(nbt.method_10537("LoreAnchor")) : null;
        this.structureLoreScene = nbt.method_10577("StructureLoreScene");
    }

    /**
     * The same 0.6 by 1.8 size for every pose.
     */
    @Override
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18385(0.6f, 1.8f);
    }

    @Override
    public boolean method_5931(class_1657 player) {
        return false;
    }

    /**
     * Copies a changed synchronized animation into the local fields, keeping the old one for
     * blending and restarting the age. On the server setAnimationState updates the local value
     * first, so this returns early there.
     */
    private void syncTrackedAnimationState() {
        AlphaSteveAnimationState trackedState = AlphaSteveAnimationState.fromId(this.field_6011.method_12789(ANIMATION_STATE));
        if (trackedState == this.currentAnimationState) {
            return;
        }

        this.previousAnimationStateForBlend = this.currentAnimationState;
        this.currentAnimationState = trackedState;
        this.animationStateAge = 0;
    }

    private void updateAnimationState() {
        this.setAnimationState(this.resolveAnimationState());
    }

    /**
     * An unchanged state only ages, which is how the server advances animationStateAge; a change
     * records the previous state and restarts the age at 0.
     */
    private void setAnimationState(AlphaSteveAnimationState state) {
        if (state == this.currentAnimationState) {
            this.animationStateAge++;
            return;
        }

        this.previousAnimationStateForBlend = this.currentAnimationState;
        this.currentAnimationState = state;
        this.animationStateAge = 0;
        // Writes the synchronized byte only when it differs from what is stored.
        if (this.field_6011.method_12789(ANIMATION_STATE) != state.id()) {
            this.field_6011.method_12778(ANIMATION_STATE, state.id());
        }
    }

    /**
     * Priority order: TREE_WORK within a method_5707 value of 2.0 of the moveTarget center gives
     * TREE_CHOP, then the state's own mapping, then speed. A null mapping falls through to the
     * speed check.
     */
    private AlphaSteveAnimationState resolveAnimationState() {
        AlphaSteveState behavior = this.getState();
        if (behavior == AlphaSteveState.TREE_WORK) {
            class_2338 workPos = this.getMoveTarget();
            if (workPos != null && this.method_5707(class_243.method_24953(workPos)) <= 2.0) {
                return AlphaSteveAnimationState.TREE_CHOP;
            }
        }

        AlphaSteveAnimationState mapped = AlphaSteveAnimationState.fromBehaviorState(behavior);
        if (mapped != null) {
            return mapped;
        }

        // Thresholds are squares: above 0.0064, 0.08 squared, gives RUN; above 0.000225, 0.015
        // squared, gives WALK; anything slower is IDLE.
        double horizontalSpeedSq = this.method_18798().method_37268();
        if (horizontalSpeedSq > 0.0064) {
            return AlphaSteveAnimationState.RUN;
        }
        if (horizontalSpeedSq > 0.000225) {
            return AlphaSteveAnimationState.WALK;
        }
        return AlphaSteveAnimationState.IDLE;
    }
}
