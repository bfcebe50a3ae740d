/*
 * A class_1308 with no AI goals that create() sets up with a target player, a behavior and a
 * distance tier. It acts that behavior for a randomly timed number of ticks, fades over
 * FADE_LENGTH_TICKS, then removes itself after running TwoCharAnomalyPlacer once. Fading, target,
 * behavior, fade counter and tier live in tracked data. The phase timings are plain fields that
 * only the server uses, and they are saved to NBT. On each server tick an active fade countdown
 * takes precedence over everything else; otherwise the entity moves as its behavior says and
 * starts fading once its age reaches fadeStartsAtAge. Built with the bare constructor,
 * fadeStartsAtAge is 0, so fading starts on the first server tick unless NBT is loaded.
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
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5819;

/**
 * Apparition that stands, walks or turns toward a player, never attacks, and fades
 * out instead of taking damage. Runtime state is kept in tracked data fields so it
 * is synced to clients.
 */
public class TwoCharEntity extends class_1308 {
	/**
	 * The countdown's starting value and the divisor in getFadeProgress.
	 */
	public static final int FADE_LENGTH_TICKS = 10;

	/**
	 * Every key here needs a default in method_5693 before it can be read or set.
	 */
	private static final class_2940<Boolean> FADING =
			class_2945.method_12791(TwoCharEntity.class, class_2943.field_13323);
	private static final class_2940<Optional<UUID>> TARGET_PLAYER =
			class_2945.method_12791(TwoCharEntity.class, class_2943.field_13313);
	/** {@link TwoCharBehavior} id */
	private static final class_2940<Byte> BEHAVIOR_ID =
			class_2945.method_12791(TwoCharEntity.class, class_2943.field_13319);
	/**
	 * 0 means no countdown is running. A positive value drops by one each server tick.
	 */
	private static final class_2940<Integer> FADE_TICKS =
			class_2945.method_12791(TwoCharEntity.class, class_2943.field_13327);
	/**
	 * Stores DistanceTier.ordinal() as a byte, so it depends on the tier declaration order.
	 */
	private static final class_2940<Byte> ANOMALY_TIER =
			class_2945.method_12791(TwoCharEntity.class, class_2943.field_13319);

	/**
	 * All "Age" fields are tick counts compared against field_6012.
	 */
	private int fadeStartsAtAge;
	private float walkYawRadians;
	private int standUntilAge;
	private int rotateUntilAge;
	private int holdUntilAge;
	/**
	 * Captured on the first rotating tick and then kept, so a player who moves later is not
	 * followed.
	 */
	private float turnStartHeadYaw;
	private float turnTargetHeadYaw;
	private boolean turnTargetsComputed;
	/**
	 * Keeps the placer from running twice, and is saved so a reload does not repeat it.
	 */
	private boolean aftermathScheduled;
	/** Stare timer, saved with the entity. */
	private int stareTicks;

	public TwoCharEntity(class_1299<? extends TwoCharEntity> type, class_1937 world) {
		super(type, world);
		this.method_5971();
		this.method_5684(true);
		this.method_5803(true);
		// configurePhysicsForBehavior later clears the method_5875 flag only for WALK.
		this.method_5875(true);
	}

	public static TwoCharEntity create(class_1299<TwoCharEntity> type, class_1937 world, UUID targetPlayerUuid,
			TwoCharBehavior behavior, TwoCharSpawnLogic.DistanceTier tier, class_5819 random) {
		TwoCharEntity e = new TwoCharEntity(type, world);
		e.field_6011.method_12778(TARGET_PLAYER, Optional.ofNullable(targetPlayerUuid));
		e.field_6011.method_12778(BEHAVIOR_ID, behavior.getId());
		e.field_6011.method_12778(FADING, false);
		e.field_6011.method_12778(FADE_TICKS, 0);
		e.field_6011.method_12778(ANOMALY_TIER, (byte) tier.ordinal());
		e.aftermathScheduled = false;
		// Timing reads the behavior argument, not the tracked value.
		e.initBehaviorTiming(behavior, random);
		e.configurePhysicsForBehavior(behavior);
		return e;
	}

	/**
	 * Also called after NBT loads so the flag matches the saved behavior. Non-walkers also have
	 * their velocity zeroed.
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
	 * STILL fades at age 60 to 160. WALK fades at 40 to 100 and picks a random heading. TURN
	 * example: with stand=50 it rotates over ages 50 to 69, holds 70 to 79, and starts fading at
	 * 80.
	 */
	private void initBehaviorTiming(TwoCharBehavior behavior, class_5819 random) {
		switch (behavior) {
			case STILL -> {
				fadeStartsAtAge = 60 + random.method_43048(101);
			}
			case WALK -> {
				fadeStartsAtAge = 40 + random.method_43048(61);
				walkYawRadians = random.method_43057() * ((float) Math.PI * 2f);
			}
			case TURN -> {
				int stand = 40 + random.method_43048(41);
				standUntilAge = stand;
				rotateUntilAge = stand + 20;
				holdUntilAge = rotateUntilAge + 10;
				fadeStartsAtAge = holdUntilAge;
				turnTargetsComputed = false;
			}
		}
	}

	/**
	 * Registers the default for each tracked key. Unlike the fields, these are in place as soon as
	 * construction finishes.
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

	protected void method_5959() {
		// No AI goals: entity does not pathfind or melee.
	}

	public TwoCharBehavior getBehavior() {
		return TwoCharBehavior.fromId(this.field_6011.method_12789(BEHAVIOR_ID));
	}

	public TwoCharSpawnLogic.DistanceTier getAnomalyTier() {
		return TwoCharSpawnLogic.DistanceTier.fromOrdinal(this.field_6011.method_12789(ANOMALY_TIER));
	}

	public Optional<UUID> getTargetPlayerUuid() {
		return this.field_6011.method_12789(TARGET_PLAYER);
	}

	/**
	 * Overrides the heading set in create.
	 */
	public void setWalkYawDegrees(float degrees) {
		this.walkYawRadians = degrees * ((float) Math.PI / 180.0f);
	}

	/** Avoids drifting directly toward the spawning player. */
	public void pickWalkDirectionNotToward(class_1657 player, class_5819 random) {
		class_243 toPlayer = new class_243(player.method_23317() - this.method_23317(), 0.0, player.method_23321() - this.method_23321());
		// When the player shares this x and z, the heading is left as it is.
		if (toPlayer.method_1027() < 1e-6) {
			return;
		}
		toPlayer = toPlayer.method_1029();
		// Keeps the first of up to 32 random headings whose dot product with the unit vector to
		// the player is below 0.2, roughly more than 78 degrees away. If none qualifies, it takes
		// any random heading.
		for (int i = 0; i < 32; i++) {
			float yaw = random.method_43057() * ((float) Math.PI * 2f);
			class_243 walk = new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
			if (walk.method_1026(toPlayer) < 0.2) {
				this.walkYawRadians = yaw;
				return;
			}
		}
		this.walkYawRadians = random.method_43057() * ((float) Math.PI * 2f);
	}

	public void alignFacingForSpawn(class_1657 player) {
		TwoCharBehavior behavior = getBehavior();
		if (behavior == TwoCharBehavior.WALK) {
			float deg = walkYawRadians / (float) (Math.PI / 180.0f);
			this.method_5636(deg);
			this.method_5847(deg);
			return;
		}
		// The vector points from the player to this entity, the reverse of tickTurnBehavior, so
		// the heading is opposite the one a turn ends on.
		double dx = this.method_23317() - player.method_23317();
		double dz = this.method_23321() - player.method_23321();
		if (dx * dx + dz * dz < 1e-6) {
			return;
		}
		float yaw = (float) (class_3532.method_15349(dz, dx) / 0.0174532924f) - 90f;
		this.method_5636(yaw);
		this.method_5847(yaw);
	}

	public boolean method_5810() {
		return false;
	}

	public boolean method_5732() {
		return false;
	}

	/**
	 * class_1282 is the damage source here, and returning false refuses every hit.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public boolean method_5931(class_1657 player) {
		return false;
	}

	public boolean method_30949(class_1297 other) {
		return false;
	}

	public void method_5697(class_1297 entity) {
		// Never physically pushed.
	}

	public boolean method_5863() {
		return false;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Clients only run the superclass tick; every state change below happens on the server.
		if (this.method_37908().method_8608()) {
			return;
		}
		int fade = this.field_6011.method_12789(FADE_TICKS);
		// A countdown started at 10 reaches 0 on the tenth tick, which runs the aftermath and
		// calls method_31472. The early return stops movement while fading.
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
		if (behavior == TwoCharBehavior.WALK) {
			// Moves 0.04 blocks per tick horizontally and keeps the current vertical velocity.
			double spd = 0.04;
			double dx = -Math.sin(walkYawRadians) * spd;
			double dz = Math.cos(walkYawRadians) * spd;
			this.method_18800(dx, this.method_18798().field_1351, dz);
		} else {
			this.method_18799(class_243.field_1353);
		}
		if (behavior == TwoCharBehavior.TURN) {
			tickTurnBehavior();
		}
		// This only runs when no countdown is active, so setFading is not re-armed while fading.
		if (this.field_6012 >= this.fadeStartsAtAge) {
			this.setFading(true);
		}
	}

	/**
	 * Does nothing unless the target player is found in this world. Phases are standing before
	 * standUntilAge, interpolating until rotateUntilAge, snapping to the target until
	 * holdUntilAge, and nothing afterwards.
	 */
	private void tickTurnBehavior() {
		Optional<UUID> opt = getTargetPlayerUuid();
		if (opt.isEmpty()) {
			return;
		}
		class_1657 player = this.method_37908().method_18470(opt.get());
		if (player == null) {
			return;
		}
		int age = this.field_6012;
		if (age < standUntilAge) {
			return;
		}
		if (age >= holdUntilAge) {
			return;
		}
		if (age < rotateUntilAge) {
			if (!turnTargetsComputed) {
				turnStartHeadYaw = this.method_5791();
				double dx = player.method_23317() - this.method_23317();
				double dz = player.method_23321() - this.method_23321();
				turnTargetHeadYaw = (float) (class_3532.method_15349(dz, dx) / 0.0174532924f) - 90f;
				turnTargetsComputed = true;
			}
			// Example: with stand=50, age 60 gives t=0.5, halfway between the start and target
			// yaw.
			float t = (age - standUntilAge) / 20f;
			t = class_3532.method_15363(t, 0f, 1f);
			float yaw = class_3532.method_16439(t, turnStartHeadYaw, turnTargetHeadYaw);
			this.method_5847(yaw);
			this.method_5636(yaw);
		} else {
			this.method_5847(turnTargetHeadYaw);
			this.method_5636(turnTargetHeadYaw);
		}
	}

	private void scheduleAftermathIfNeeded() {
		// Only a class_3218 world runs the placer. An offline target gives a null player, which
		// the placer accepts.
		if (aftermathScheduled || !(this.method_37908() instanceof class_3218 sw)) {
			return;
		}
		aftermathScheduled = true;
		Optional<UUID> opt = getTargetPlayerUuid();
		class_1657 player = opt.map(u -> sw.method_18470(u)).orElse(null);
		TwoCharAnomalyPlacer.afterSighting(sw, this.method_19538(), this.method_43078(), getAnomalyTier(), player);
	}

	public boolean isFading() {
		return Boolean.TRUE.equals(this.field_6011.method_12789(FADING));
	}

	/**
	 * Setting true restarts the countdown at FADE_LENGTH_TICKS, zeroes velocity and sets the
	 * method_5875 flag. Setting false zeroes the countdown.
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
	 * Runs 1.0 at 10 ticks left, 0.5 at 5 and 0.1 at 1. With 0 left it returns 1.
	 */
	public float getFadeProgress() {
		int t = getFadeTicks();
		if (t > 0) {
			return t / (float) FADE_LENGTH_TICKS;
		}
		return 1f;
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10556("Fading", this.isFading());
		// TargetPlayer is written only when present, so reading checks for it first.
		getTargetPlayerUuid().ifPresent(uuid -> nbt.method_25927("TargetPlayer", uuid));
		nbt.method_10567("Behavior", getBehavior().getId());
		nbt.method_10569("FadeTicks", getFadeTicks());
		nbt.method_10569("FadeStartsAtAge", fadeStartsAtAge);
		nbt.method_10548("WalkYawRad", walkYawRadians);
		nbt.method_10569("StandUntilAge", standUntilAge);
		nbt.method_10569("RotateUntilAge", rotateUntilAge);
		nbt.method_10569("HoldUntilAge", holdUntilAge);
		nbt.method_10556("TurnTargetsComputed", turnTargetsComputed);
		nbt.method_10548("TurnStartHeadYaw", turnStartHeadYaw);
		nbt.method_10548("TurnTargetHeadYaw", turnTargetHeadYaw);
		nbt.method_10567("AnomalyTier", this.field_6011.method_12789(ANOMALY_TIER));
		nbt.method_10556("AftermathScheduled", aftermathScheduled);
		nbt.method_10569("StareTicks", stareTicks);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		// setFading sets FADE_TICKS to 10 or 0. The saved count read just below overwrites that,
		// so the order matters.
		setFading(nbt.method_10577("Fading"));
		if (nbt.method_25928("TargetPlayer")) {
			this.field_6011.method_12778(TARGET_PLAYER, Optional.of(nbt.method_25926("TargetPlayer")));
		}
		this.field_6011.method_12778(BEHAVIOR_ID, nbt.method_10571("Behavior"));
		this.field_6011.method_12778(FADE_TICKS, nbt.method_10550("FadeTicks"));
		this.fadeStartsAtAge = nbt.method_10550("FadeStartsAtAge");
		this.walkYawRadians = nbt.method_10583("WalkYawRad");
		this.standUntilAge = nbt.method_10550("StandUntilAge");
		this.rotateUntilAge = nbt.method_10550("RotateUntilAge");
		this.holdUntilAge = nbt.method_10550("HoldUntilAge");
		this.turnTargetsComputed = nbt.method_10577("TurnTargetsComputed");
		this.turnStartHeadYaw = nbt.method_10583("TurnStartHeadYaw");
		this.turnTargetHeadYaw = nbt.method_10583("TurnTargetHeadYaw");
		// Without the key, the tier keeps its default of 0.
		if (nbt.method_10545("AnomalyTier")) {
			this.field_6011.method_12778(ANOMALY_TIER, nbt.method_10571("AnomalyTier"));
		}
		this.aftermathScheduled = nbt.method_10577("AftermathScheduled");
		this.stareTicks = nbt.method_10550("StareTicks");
		// Runs last, so the behavior decides the method_5875 flag even for an entity that is
		// fading.
		configurePhysicsForBehavior(getBehavior());
	}

	/**
	 * stareTicks is only stored and saved here; the tick never reads it.
	 */
	public int getStareTicks() {
		return stareTicks;
	}

	public void setStareTicks(int stareTicks) {
		this.stareTicks = stareTicks;
	}

	/**
	 * Returns a fixed 0.6 by 1.8 size for every pose.
	 */
	public class_4048 method_18377(class_4050 pose) {
		return class_4048.method_18385(0.6f, 1.8f);
	}
}
