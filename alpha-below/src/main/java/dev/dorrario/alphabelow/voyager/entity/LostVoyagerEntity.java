/*
 * Keeps an entity's state in five values stored in field_6011 plus one plain lifetime field, and
 * moves it through a turn phase and a fade phase. Callers build it with create, then start a turn
 * with beginTurnTowardPlayer and a fade with setFading. The tick override faces the stored player
 * while turn ticks remain. Once the turn ticks reach zero, it counts the fade down and calls
 * method_31472 when the countdown ends. getFadeProgress turns the fade counter into a fraction,
 * and the NBT overrides save and restore every stored value and the lifetime.
 */
package dev.dorrario.alphabelow.voyager.entity;

import dev.dorrario.alphabelow.twochar.TwoCharEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

/**
 * Lightweight non-hostile entity used for Lost Voyager events.
 */
public class LostVoyagerEntity extends class_1308 {
    /**
     * These values live in field_6011 under these keys instead of in plain fields. Each gets a
     * starting value in method_5693 and is written again by create, the setters and the NBT
     * reader.
     */
    private static final class_2940<Boolean> FADING = class_2945.method_12791(LostVoyagerEntity.class, class_2943.field_13323);
    private static final class_2940<Optional<UUID>> TARGET_PLAYER = class_2945.method_12791(LostVoyagerEntity.class, class_2943.field_13313);
    private static final class_2940<Integer> SPAWN_TICK = class_2945.method_12791(LostVoyagerEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TURN_TICKS_REMAINING = class_2945.method_12791(LostVoyagerEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> FADE_TICKS = class_2945.method_12791(LostVoyagerEntity.class, class_2943.field_13327);

    /**
     * Plain field with a default of 200 (20 times 10); method_5749 restores it from NBT and puts
     * back 200 when the saved value is zero or negative.
     */
    private int maxLifetimeTicks = 20 * 10;

    public LostVoyagerEntity(class_1299<? extends LostVoyagerEntity> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.method_5684(true);
        this.method_5803(true);
        this.method_5875(true);
    }

    /**
     * A null targetPlayerUuid becomes an empty Optional, and worldTick is stored as is. Fading
     * starts off with both counters at 0, so a new entity neither turns nor fades until a caller
     * starts one.
     */
    public static LostVoyagerEntity create(
        class_1299<LostVoyagerEntity> type,
        class_1937 world,
        UUID targetPlayerUuid,
        int worldTick
    ) {
        LostVoyagerEntity e = new LostVoyagerEntity(type, world);
        e.field_6011.method_12778(TARGET_PLAYER, Optional.ofNullable(targetPlayerUuid));
        e.field_6011.method_12778(SPAWN_TICK, worldTick);
        e.field_6011.method_12778(FADING, false);
        e.field_6011.method_12778(TURN_TICKS_REMAINING, 0);
        e.field_6011.method_12778(FADE_TICKS, 0);
        return e;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Gives each of the five keys its starting value; these match what create writes, apart
        // from the target and the spawn tick.
        this.field_6011.method_12784(FADING, false);
        this.field_6011.method_12784(TARGET_PLAYER, Optional.empty());
        this.field_6011.method_12784(SPAWN_TICK, 0);
        this.field_6011.method_12784(TURN_TICKS_REMAINING, 0);
        this.field_6011.method_12784(FADE_TICKS, 0);
    }

    @Override
    protected void method_5959() {
        // Intentionally empty: this entity has no AI goals.
    }

    /**
     * This and the following overrides return a constant false or do nothing, so whatever the base
     * class would compute for them is replaced.
     */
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
    public boolean method_30949(class_1297 other) {
        return false;
    }

    @Override
    public void method_5697(class_1297 entity) {
        // Intentionally empty.
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // When this check is true the method ends right after super, so the counters below only
        // change where it is false.
        if (this.method_37908().method_8608()) {
            return;
        }

        // A turn runs first: while TURN_TICKS_REMAINING is above 0 the fade countdown is paused.
        // Then the counter goes 12 → 0 and method_31472 is called on the 12th tick.
        int fade = this.field_6011.method_12789(FADE_TICKS);
        // The fade only counts down while turn ticks are 0. With both above 0 this branch is
        // skipped and the turn branch runs instead, which holds the fade back until the turn is
        // over.
        if (fade > 0 && this.getTurnTicksRemaining() == 0) {
            int next = fade - 1;
            this.field_6011.method_12778(FADE_TICKS, next);
            if (next <= 0) {
                this.method_31472();
            }
            // Returning here means no turn work is done on a tick that advanced the fade.
            return;
        }

        int turn = this.field_6011.method_12789(TURN_TICKS_REMAINING);
        if (turn > 0) {
            // The turn counter drops by one each tick even when no target is stored or the player
            // is not found, so a turn always ends after the requested number of ticks.
            Optional<UUID> opt = this.field_6011.method_12789(TARGET_PLAYER);
            if (opt.isPresent()) {
                class_1657 p = this.method_37908().method_18470(opt.get());
                if (p != null) {
                    double dx = p.method_23317() - this.method_23317();
                    double dz = p.method_23321() - this.method_23321();
                    // Converts the horizontal offset to degrees and subtracts 90. A player
                    // straight along +z (dx 0, dz 5) gives atan2 of 90 minus 90 = 0; one along +x
                    // (dx 5, dz 0) gives 0 minus 90 = -90.
                    float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
                    // Only these two setters get the yaw here, whereas setHorizontalFacingDegrees
                    // also calls method_36456.
                    this.method_5847(yaw);
                    this.method_5636(yaw);
                }
            }
            this.field_6011.method_12778(TURN_TICKS_REMAINING, turn - 1);
        }
    }

    public boolean isFading() {
        return Boolean.TRUE.equals(this.field_6011.method_12789(FADING));
    }

    /**
     * Turning fading on always restarts the countdown at 12, even in the middle of a fade; turning
     * it off sets the countdown to 0 so the tick loop stops counting.
     */
    public void setFading(boolean fading) {
        this.field_6011.method_12778(FADING, fading);
        if (fading) {
            this.field_6011.method_12778(FADE_TICKS, 12);
        } else {
            this.field_6011.method_12778(FADE_TICKS, 0);
        }
    }

    public int getFadeTicks() {
        return this.field_6011.method_12789(FADE_TICKS);
    }

    /**
     * Gives the fraction of the 12-tick fade still left: 12 gives 1.0, 6 gives 0.5 and 1 gives
     * about 0.083. A counter of 0 or below returns 1.0, so a fade that never started and one whose
     * counter ran out read the same here.
     */
    public float getFadeProgress() {
        int t = this.getFadeTicks();
        if (t > 0) {
            return t / 12.0f;
        }
        return 1.0f;
    }

    public Optional<UUID> getTargetPlayerUuid() {
        return this.field_6011.method_12789(TARGET_PLAYER);
    }

    public void setTargetPlayerUuid(UUID uuid) {
        this.field_6011.method_12778(TARGET_PLAYER, Optional.ofNullable(uuid));
    }

    public int getSpawnTick() {
        return this.field_6011.method_12789(SPAWN_TICK);
    }

    public void setSpawnTick(int tick) {
        this.field_6011.method_12778(SPAWN_TICK, tick);
    }

    /**
     * ticks is how many ticks the tick loop spends facing the target, and any running fade is held
     * while it is above 0.
     */
    public void beginTurnTowardPlayer(int ticks) {
        this.field_6011.method_12778(TURN_TICKS_REMAINING, ticks);
    }

    public int getTurnTicksRemaining() {
        return this.field_6011.method_12789(TURN_TICKS_REMAINING);
    }

    public void setMaxLifetimeTicks(int maxLifetimeTicks) {
        this.maxLifetimeTicks = maxLifetimeTicks;
    }

    public int getMaxLifetimeTicks() {
        return this.maxLifetimeTicks;
    }

    /**
     * Passes every argument unchanged to TwoCharEntity.yawDegreesToward and returns its result.
     */
    public static float yawDegreesToward(double fromX, double fromZ, double toX, double toZ, float fallbackDeg) {
        return TwoCharEntity.yawDegreesToward(fromX, fromZ, toX, toZ, fallbackDeg);
    }

    public void setHorizontalFacingDegrees(float yawDeg) {
        this.method_36456(yawDeg);
        this.method_5636(yawDeg);
        this.method_5847(yawDeg);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Fading", this.isFading());
        // TargetPlayer is written only when a target is present, so for an entity saved without
        // one the reader's key check leaves the current target as it is.
        this.getTargetPlayerUuid().ifPresent(uuid -> nbt.method_25927("TargetPlayer", uuid));
        nbt.method_10569("SpawnTick", this.getSpawnTick());
        nbt.method_10569("TurnTicks", this.getTurnTicksRemaining());
        nbt.method_10569("FadeTicks", this.getFadeTicks());
        nbt.method_10569("MaxLifetime", this.maxLifetimeTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // setFading also sets FADE_TICKS to 12 or 0, so this call must come before the FadeTicks
        // read below, which then replaces that value with the saved countdown.
        this.setFading(nbt.method_10577("Fading"));
        if (nbt.method_25928("TargetPlayer")) {
            this.setTargetPlayerUuid(nbt.method_25926("TargetPlayer"));
        }
        this.setSpawnTick(nbt.method_10550("SpawnTick"));
        this.field_6011.method_12778(TURN_TICKS_REMAINING, nbt.method_10550("TurnTicks"));
        this.field_6011.method_12778(FADE_TICKS, nbt.method_10550("FadeTicks"));
        this.maxLifetimeTicks = nbt.method_10550("MaxLifetime");
        if (this.maxLifetimeTicks <= 0) {
            this.maxLifetimeTicks = 20 * 10;
        }
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // The size is fixed at 0.6 by 1.8, whatever pose is passed.
        return class_4048.method_18385(0.6f, 1.8f);
    }
}
