/*
 * Runs a server-driven figure whose state is split between synced data entries (fading flag,
 * target UUID, behavior id, fade countdown, anomaly tier) and plain fields read only on the
 * server. create fills the entries and picks timing and physics for the behavior.
 * pickWalkDirectionNotToward, setWalkYawDegrees and alignFacingForSpawn can then adjust direction
 * and facing. Each server tick either moves the figure or freezes it, advances TURN, and starts
 * the fade once the age reaches fadeStartsAtAge. When the countdown reaches zero, the position,
 * yaw and tier go to TwoCharAnomalyPlacer.afterSighting before method_31472 is called.
 */
package dev.dorrario.alphabelow.twochar;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5819;

/**
 * Invulnerable, silent, persistent figure that fades out over {@link #FADE_LENGTH_TICKS} ticks before
 * being discarded.
 * <ul>
 * <li><b>STILL</b> — fades at a random age (60–160 server ticks),</li>
 * <li><b>WALK</b> — walks in a random direction that is not straight at the player; fades at a random age 40–100,</li>
 * <li><b>TURN</b> — faces away until the player looks at it (or {@link #TURN_MAX_WAIT_TICKS} pass); then rotates
 * to the player and holds before fading.</li>
 * </ul>
 */
public class TwoCharEntity extends class_1308 {
    /** Number of ticks the fade lasts before the entity is discarded. */
    public static final int FADE_LENGTH_TICKS = 10;

    /**
     * TURN spends 20 ticks moving its yaw toward the player.
     */
    private static final int TURN_ROTATE_TICKS = 20;
    /**
     * After rotating, TURN holds the final yaw for 10 ticks before the fade age is reached.
     */
    private static final int TURN_HOLD_TICKS = 10;
    /**
     * If no player look is detected, still run the rotation after this many ticks (2 min).
     */
    private static final int TURN_MAX_WAIT_TICKS = 2400;

    /**
     * These keys are registered against this class. method_5693 gives them defaults, and create or
     * loading overwrites those defaults.
     */
    private static final class_2940<Boolean> FADING =
            class_2945.method_12791(TwoCharEntity.class, class_2943.field_13323);
    private static final class_2940<Optional<UUID>> TARGET_PLAYER =
            class_2945.method_12791(TwoCharEntity.class, class_2943.field_13313);
    private static final class_2940<Byte> BEHAVIOR_ID =
            class_2945.method_12791(TwoCharEntity.class, class_2943.field_13319);
    private static final class_2940<Integer> FADE_TICKS =
            class_2945.method_12791(TwoCharEntity.class, class_2943.field_13327);
    /**
     * Stores the DistanceTier ordinal as a byte, which is read back through
     * DistanceTier.fromOrdinal.
     */
    private static final class_2940<Byte> ANOMALY_TIER =
            class_2945.method_12791(TwoCharEntity.class, class_2943.field_13319);

    /** Server: begin fade when the entity age reaches {@code fadeStartsAtAge}. */
    private int fadeStartsAtAge;
    /** Walk: yaw in radians for horizontal motion. */
    private float walkYawRadians;
    /** Turn: when rotation started; {@code < 0} until the turn sequence has been triggered. */
    private int turnRotateStartAge = -1;
    /**
     * Age at which the TURN rotation ends. It stays -1 until triggerTurnSequence sets it.
     */
    private int rotateUntilAge;
    /**
     * Age at which the TURN hold ends. triggerTurnSequence also copies it into fadeStartsAtAge.
     */
    private int holdUntilAge;
    /**
     * Head yaw captured on the first rotating tick, used as the starting point of the turn.
     */
    private float turnStartHeadYaw;
    /**
     * Yaw toward the target player, computed once on the first rotating tick. The turn therefore
     * aims where the player stood at that moment.
     */
    private float turnTargetHeadYaw;
    /**
     * Stops the start and target yaws from being recomputed every tick. It is cleared whenever
     * triggerTurnSequence runs.
     */
    private boolean turnTargetsComputed;
    /**
     * Makes scheduleAftermathIfNeeded call afterSighting at most once per entity. It is also saved
     * with the entity.
     */
    private boolean aftermathScheduled;
    /**
     * Nothing in this class changes this value; it is only read, set and saved through the
     * accessors and the tag methods.
     */
    private int stareTicks;

    /**
     * These four settings apply to every instance, whichever path constructs it. Later,
     * configurePhysicsForBehavior turns method_5875 off for WALK only.
     */
    public TwoCharEntity(class_1299<? extends TwoCharEntity> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.method_5684(true);
        this.method_5803(true);
        this.method_5875(true);
    }

    /**
     * A null targetPlayerUuid is stored as an empty Optional. With an empty target, a TURN
     * figure's tickTurnBehavior returns at once, so its fade age stays at Integer.MAX_VALUE unless
     * setFading is called from outside.
     */
    public static TwoCharEntity create(class_1299<TwoCharEntity> type, class_1937 level, UUID targetPlayerUuid,
            TwoCharBehavior behavior, TwoCharSpawnLogic.DistanceTier tier, class_5819 random) {
        TwoCharEntity entity = new TwoCharEntity(type, level);
        entity.field_6011.method_12778(TARGET_PLAYER, Optional.ofNullable(targetPlayerUuid));
        entity.field_6011.method_12778(BEHAVIOR_ID, behavior.getId());
        entity.field_6011.method_12778(FADING, false);
        entity.field_6011.method_12778(FADE_TICKS, 0);
        entity.field_6011.method_12778(ANOMALY_TIER, (byte) tier.ordinal());
        entity.aftermathScheduled = false;
        entity.initBehaviorTiming(behavior, random);
        entity.configurePhysicsForBehavior(behavior);
        return entity;
    }

    /**
     * WALK turns method_5875 off so the velocity set each tick can move it. Every other behavior
     * keeps it on and has its velocity zeroed. This also runs at the end of loading, so the
     * setting matches the loaded behavior.
     */
    private void configurePhysicsForBehavior(TwoCharBehavior behavior) {
        if (behavior == TwoCharBehavior.WALK) {
            this.method_5875(false);
        } else {
            this.method_5875(true);
            this.method_18799(class_243.field_1353);
        }
    }

    /**
     * STILL fades at age 60 + r.method_43048(101). WALK fades at age 40 + r.method_43048(61) and
     * picks a yaw from a draw times 2π. TURN sets Integer.MAX_VALUE, so the tick's age check
     * cannot fire until triggerTurnSequence replaces it.
     */
    private void initBehaviorTiming(TwoCharBehavior behavior, class_5819 random) {
        switch (behavior) {
            case STILL -> {
                this.fadeStartsAtAge = 60 + random.method_43048(101);
            }
            case WALK -> {
                this.fadeStartsAtAge = 40 + random.method_43048(61);
                this.walkYawRadians = random.method_43057() * 6.2831855F;
            }
            case TURN -> {
                this.turnRotateStartAge = -1;
                this.rotateUntilAge = -1;
                this.holdUntilAge = -1;
                this.fadeStartsAtAge = Integer.MAX_VALUE;
                this.turnTargetsComputed = false;
            }
            default -> {
            }
        }
    }

    /**
     * An instance built without create or loading keeps these defaults: STILL, no target and tier
     * ordinal 0. Because fadeStartsAtAge is then still 0, it begins fading on its first server
     * tick.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(FADING, false);
        this.field_6011.method_12784(TARGET_PLAYER, Optional.empty());
        this.field_6011.method_12784(BEHAVIOR_ID, TwoCharBehavior.STILL.getId());
        this.field_6011.method_12784(FADE_TICKS, 0);
        this.field_6011.method_12784(ANOMALY_TIER, (byte) 0);
    }

    @Override
    protected void method_5959() {
    }

    public TwoCharBehavior getBehavior() {
        return TwoCharBehavior.fromId(this.field_6011.method_12789(BEHAVIOR_ID));
    }

    public TwoCharSpawnLogic.DistanceTier getAnomalyTier() {
        return TwoCharSpawnLogic.DistanceTier.fromOrdinal(this.field_6011.method_12789(ANOMALY_TIER).byteValue());
    }

    public Optional<UUID> getTargetPlayerUuid() {
        return this.field_6011.method_12789(TARGET_PLAYER);
    }

    /**
     * Overrides horizontal movement direction for WALK (degrees: 0 = +Z, 90 = -X).
     */
    public void setWalkYawDegrees(float degrees) {
        // Converts degrees with π/180. The stored radians are read by the WALK motion in the tick
        // and by alignFacingForSpawn.
        this.walkYawRadians = degrees * 0.017453292F;
    }

    /**
     * WALK: pick a yaw so horizontal velocity is not straight toward the player.
     */
    public void pickWalkDirectionNotToward(class_1657 player, class_5819 random) {
        // Uses only the horizontal vector to the player. If the player is within 0.001 blocks
        // horizontally, the current yaw is kept unchanged.
        class_243 toPlayer = new class_243(player.method_23317() - this.method_23317(), 0, player.method_23321() - this.method_23321());
        if (toPlayer.method_1027() < 1.0e-6) {
            return;
        }
        toPlayer = toPlayer.method_1029();
        // Tries up to 32 random yaws and accepts the first whose unit walk vector has a dot
        // product below 0.2 with the unit direction to the player. That means the walk points more
        // than about 78 degrees away from the player. After 32 misses, the last line takes one
        // more random yaw without checking it.
        for (int i = 0; i < 32; i++) {
            float yaw = random.method_43057() * 6.2831855F;
            class_243 walk = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
            if (walk.method_1026(toPlayer) < 0.2) {
                this.walkYawRadians = yaw;
                return;
            }
        }
        this.walkYawRadians = random.method_43057() * 6.2831855F;
    }

    /**
     * Returns fallbackDeg when the two points are within 0.001 blocks horizontally, where no
     * direction exists. Otherwise the angle from method_15349(dz, dx) is divided by π/180 and
     * shifted by -90 degrees.
     */
    public static float yawDegreesToward(double fromX, double fromZ, double toX, double toZ, float fallbackDeg) {
        double dx = toX - fromX;
        double dz = toZ - fromZ;
        if (dx * dx + dz * dz < 1.0e-6) {
            return fallbackDeg;
        }
        return (float) (class_3532.method_15349(dz, dx) / 0.017453292F) - 90.0f;
    }

    /**
     * Adds 180 to the toward-yaw and passes the sum through method_15393. The fallback also gets
     * the 180 added, so a player standing on the figure's spot gives the opposite of that player's
     * own yaw.
     */
    private static float yawDegreesAwayFrom(double fromX, double fromZ, double toX, double toZ, float fallbackDeg) {
        return class_3532.method_15393(yawDegreesToward(fromX, fromZ, toX, toZ, fallbackDeg) + 180.0f);
    }

    /**
     * Writes one yaw through all three setters so they stay equal. The TURN tick does the same
     * thing inline.
     */
    private void setHorizontalFacingDegrees(float yawDeg) {
        this.method_36456(yawDeg);
        this.method_5636(yawDeg);
        this.method_5847(yawDeg);
    }

    /**
     * Sets the initial facing: the walk direction for WALK, toward the player for STILL, and the
     * <b>away</b> pose for TURN.
     */
    public void alignFacingForSpawn(class_1657 player) {
        // For WALK, the player is not read at all. The stored radians are converted back to
        // degrees so the facing matches the tick's motion.
        TwoCharBehavior behavior = getBehavior();
        if (behavior == TwoCharBehavior.WALK) {
            float deg = this.walkYawRadians / 0.017453292F;
            setHorizontalFacingDegrees(deg);
            return;
        }
        if (behavior == TwoCharBehavior.TURN) {
            float yaw = yawDegreesAwayFrom(this.method_23317(), this.method_23321(),
                    player.method_23317(), player.method_23321(), player.method_36454());
            setHorizontalFacingDegrees(yaw);
            return;
        }
        // STILL: face toward the player
        float yaw = yawDegreesToward(this.method_23317(), this.method_23321(), player.method_23317(), player.method_23321(), player.method_36454());
        setHorizontalFacingDegrees(yaw);
    }

    /** Server: TURN behavior whose turn sequence has not started yet and that is not fading. */
    public boolean isTurnWaitingForEyeLock() {
        // Both the FADING flag and a nonzero FADE_TICKS count as fading here, so either one ends
        // the wait.
        return this.getBehavior() == TwoCharBehavior.TURN && this.turnRotateStartAge < 0
                && !this.isFading() && this.field_6011.method_12789(FADE_TICKS) == 0;
    }

    private void triggerTurnSequence() {
        // Lays out the timeline from the current age. For example, at age 500 the rotation covers
        // ages 500 to 519, the hold lasts until 530, and the fade starts at 530, replacing
        // Integer.MAX_VALUE. Clearing turnTargetsComputed makes the next rotating tick capture
        // fresh yaws.
        int age = this.field_6012;
        this.turnRotateStartAge = age;
        this.rotateUntilAge = age + TURN_ROTATE_TICKS;
        this.holdUntilAge = this.rotateUntilAge + TURN_HOLD_TICKS;
        this.fadeStartsAtAge = this.holdUntilAge;
        this.turnTargetsComputed = false;
    }

    // Interaction, damage and collision hooks are all disabled.
    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5931(class_1657 player) {
        return false;
    }

    @Override
    public boolean method_30949(class_1297 entity) {
        return false;
    }

    @Override
    public void method_5697(class_1297 entity) {
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public void method_5773() {
        // All logic below is skipped when method_8608 returns true. Other copies only see the
        // results through the synced entries.
        super.method_5773();
        if (this.method_37908().method_8608()) {
            return;
        }

        // While the countdown runs, nothing else in the tick happens, so a fading figure neither
        // moves nor turns. After setFading stores 10, the tenth following tick reaches 0, runs the
        // aftermath and calls method_31472.
        int fade = this.field_6011.method_12789(FADE_TICKS);
        if (fade > 0) {
            int next = fade - 1;
            this.field_6011.method_12778(FADE_TICKS, next);
            if (next <= 0) {
                scheduleAftermathIfNeeded();
                this.method_31472();
            }
            return;
        }

        TwoCharBehavior behavior = getBehavior();
        // WALK sets a horizontal speed of 0.04 per tick along the stored yaw and keeps the current
        // vertical component. Every other behavior has its velocity zeroed on each tick.
        if (behavior == TwoCharBehavior.WALK) {
            double spd = 0.04d;
            double dx = -Math.sin(this.walkYawRadians) * spd;
            double dz = Math.cos(this.walkYawRadians) * spd;
            this.method_18800(dx, this.method_18798().field_1351, dz);
        } else {
            this.method_18799(class_243.field_1353);
        }

        if (behavior == TwoCharBehavior.TURN) {
            tickTurnBehavior();
        }

        // Once fading starts here, the countdown begins on the next tick. setFading also zeroes
        // velocity and turns method_5875 back on, so a WALK figure stops.
        if (this.field_6012 >= this.fadeStartsAtAge) {
            setFading(true);
        }
    }

    /**
     * Keeps facing away until the target player looks at it (or {@link #TURN_MAX_WAIT_TICKS} pass),
     * then rotates toward them and holds that facing.
     */
    private void tickTurnBehavior() {
        // While the target UUID is absent, or method_18470 finds no such player, the sequence
        // cannot start, even after the age cap has passed.
        Optional<UUID> targetUuid = getTargetPlayerUuid();
        if (targetUuid.isEmpty()) {
            return;
        }
        class_1657 target = this.method_37908().method_18470(targetUuid.get());
        if (target == null) {
            return;
        }
        if (this.turnRotateStartAge < 0) {
            // Only a class_3222 target can count as looking, tested by isPlayerLookingAt from the
            // method_33571 point with 18.0d. Any other player type has to wait for the age cap.
            boolean look = target instanceof class_3222 sp
                    && TwoCharSpawnLogic.isPlayerLookingAt(sp, this.method_33571(), 18.0d);
            // The cap compares total age, not time since spawn logic placed the figure. Before a
            // look or the cap, the away-yaw is refreshed every tick so the figure keeps its back
            // to the player as the player moves.
            if (!look && this.field_6012 < TURN_MAX_WAIT_TICKS) {
                float away = yawDegreesAwayFrom(this.method_23317(), this.method_23321(), target.method_23317(), target.method_23321(), target.method_36454());
                setHorizontalFacingDegrees(away);
                return;
            }
            triggerTurnSequence();
        }
        int age = this.field_6012;
        // After the hold ends, the yaw is left untouched and the fade age reached at the same
        // moment takes over.
        if (age >= this.holdUntilAge) {
            return;
        }
        if (age < this.rotateUntilAge) {
            // The target falls back to the current head yaw when the player stands on the figure's
            // spot, so the figure then does not turn.
            if (!this.turnTargetsComputed) {
                this.turnStartHeadYaw = this.method_5791();
                this.turnTargetHeadYaw = yawDegreesToward(this.method_23317(), this.method_23321(), target.method_23317(), target.method_23321(), this.method_5791());
                this.turnTargetsComputed = true;
            }
            // t runs 0, 0.05, up to 0.95 across the 20 rotating ticks, so the interpolation stops
            // one step short of the target. The hold branch sets the exact target yaw on the next
            // tick.
            float t = (float) (age - this.turnRotateStartAge) / (float) TURN_ROTATE_TICKS;
            t = class_3532.method_15363(t, 0.0f, 1.0f);
            float yaw = class_3532.method_16439(t, this.turnStartHeadYaw, this.turnTargetHeadYaw);
            this.method_36456(yaw);
            this.method_5636(yaw);
            this.method_5847(yaw);
        } else {
            this.method_36456(this.turnTargetHeadYaw);
            this.method_5636(this.turnTargetHeadYaw);
            this.method_5847(this.turnTargetHeadYaw);
        }
    }

    private void scheduleAftermathIfNeeded() {
        // Runs only on a class_3218 level and at most once. The target is looked up again by UUID
        // and may be null, which afterSighting accepts. Position and yaw are read here, before the
        // tick calls method_31472.
        if (this.aftermathScheduled || !(this.method_37908() instanceof class_3218 sl)) {
            return;
        }
        this.aftermathScheduled = true;
        Optional<UUID> targetUuid = getTargetPlayerUuid();
        class_1657 player = targetUuid.map(u -> sl.method_18470(u)).orElse(null);
        TwoCharAnomalyPlacer.afterSighting(sl, this.method_19538(), this.method_43078(), this.getAnomalyTier(), player);
    }

    public boolean isFading() {
        // Boolean.TRUE.equals treats a missing value as not fading.
        return Boolean.TRUE.equals(this.field_6011.method_12789(FADING));
    }

    /**
     * Turning fading on restarts the countdown at FADE_LENGTH_TICKS even if one is already
     * running. Turning it off clears the countdown.
     */
    public void setFading(boolean fading) {
        this.field_6011.method_12778(FADING, fading);
        if (fading) {
            this.field_6011.method_12778(FADE_TICKS, FADE_LENGTH_TICKS);
            this.method_18799(class_243.field_1353);
            this.method_5875(true);
        } else {
            this.field_6011.method_12778(FADE_TICKS, 0);
        }
    }

    public int getFadeTicks() {
        return this.field_6011.method_12789(FADE_TICKS);
    }

    /**
     * Counts down from 1.0 when the fade starts to 0.1 on the last counted tick. A figure that is
     * not fading also reads 1.0.
     */
    public float getFadeProgress() {
        int ticks = getFadeTicks();
        return ticks > 0 ? (float) ticks / (float) FADE_LENGTH_TICKS : 1.0f;
    }

    @Override
    public void method_5652(class_2487 tag) {
        // Plain server fields are saved alongside the synced entries, so a reload resumes at the
        // same point in the behavior timeline.
        super.method_5652(tag);
        tag.method_10556("Fading", this.isFading());
        this.getTargetPlayerUuid().ifPresent(uuid -> tag.method_25927("TargetPlayer", uuid));
        tag.method_10567("Behavior", this.getBehavior().getId());
        tag.method_10569("FadeTicks", this.getFadeTicks());
        tag.method_10569("FadeStartsAtAge", this.fadeStartsAtAge);
        tag.method_10548("WalkYawRad", this.walkYawRadians);
        tag.method_10569("TurnRotateStartAge", this.turnRotateStartAge);
        tag.method_10569("RotateUntilAge", this.rotateUntilAge);
        tag.method_10569("HoldUntilAge", this.holdUntilAge);
        tag.method_10556("TurnTargetsComputed", this.turnTargetsComputed);
        tag.method_10548("TurnStartHeadYaw", this.turnStartHeadYaw);
        tag.method_10548("TurnTargetHeadYaw", this.turnTargetHeadYaw);
        tag.method_10567("AnomalyTier", this.field_6011.method_12789(ANOMALY_TIER));
        tag.method_10556("AftermathScheduled", this.aftermathScheduled);
        tag.method_10569("StareTicks", this.stareTicks);
        // The saved ages above count from field_6012, which the game does not keep on its own.
        tag.method_10569("Age", this.field_6012);
    }

    @Override
    public void method_5749(class_2487 tag) {
        // setFading runs first and resets FADE_TICKS to 10 or 0. The saved FadeTicks is written
        // after it, so the countdown resumes where it stopped.
        super.method_5749(tag);
        setFading(tag.method_10577("Fading"));
        if (tag.method_25928("TargetPlayer")) {
            this.field_6011.method_12778(TARGET_PLAYER, Optional.of(tag.method_25926("TargetPlayer")));
        }
        this.field_6011.method_12778(BEHAVIOR_ID, tag.method_10571("Behavior"));
        this.field_6011.method_12778(FADE_TICKS, tag.method_10550("FadeTicks"));
        this.fadeStartsAtAge = tag.method_10550("FadeStartsAtAge");
        this.walkYawRadians = tag.method_10583("WalkYawRad");
        if (tag.method_10545("TurnRotateStartAge")) {
            this.turnRotateStartAge = tag.method_10550("TurnRotateStartAge");
        } else {
            // Without the key, a TURN figure counts as already triggered at age 0, so it does not
            // wait for a look again. Its rotate and hold ages are whatever the tag yields.
            this.turnRotateStartAge = getBehavior() == TwoCharBehavior.TURN ? 0 : -1;
        }
        this.rotateUntilAge = tag.method_10550("RotateUntilAge");
        this.holdUntilAge = tag.method_10550("HoldUntilAge");
        this.turnTargetsComputed = tag.method_10577("TurnTargetsComputed");
        this.turnStartHeadYaw = tag.method_10583("TurnStartHeadYaw");
        this.turnTargetHeadYaw = tag.method_10583("TurnTargetHeadYaw");
        // Without AnomalyTier in the tag, the default ordinal 0 set in method_5693 stays.
        if (tag.method_10545("AnomalyTier")) {
            this.field_6011.method_12778(ANOMALY_TIER, tag.method_10571("AnomalyTier"));
        }
        this.aftermathScheduled = tag.method_10577("AftermathScheduled");
        this.stareTicks = tag.method_10550("StareTicks");
        // fadeStartsAtAge, rotateUntilAge and holdUntilAge are absolute ages. Restoring field_6012
        // makes them compare against the same counter they were computed from.
        this.field_6012 = tag.method_10550("Age");
        // Runs after the behavior id is restored, so WALK gets method_5875 off again.
        configurePhysicsForBehavior(this.getBehavior());
    }

    /** Server: stare tick counter; saved with the entity but not synced. */
    public int getStareTicks() {
        return stareTicks;
    }

    public void setStareTicks(int stareTicks) {
        this.stareTicks = stareTicks;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // Every pose gets the same 0.6 by 1.8 size.
        return class_4048.method_18385(0.6f, 1.8f);
    }
}
