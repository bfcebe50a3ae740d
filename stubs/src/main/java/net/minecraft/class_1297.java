package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's Entity (intermediary class_1297); not the real game. */
public abstract class class_1297 {
    // Entities take their random seeds from a fixed sequence so that runs repeat exactly.
    private static final AtomicLong SEED_SEQUENCE = new AtomicLong(0x2545F4914F6CDD1DL);

    protected final class_2945 field_6011;
    public int field_6012;
    protected final class_5819 field_5974;

    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround;
    private class_5529 removalReason;
    private class_2561 customName;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean sprinting;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43049(SEED_SEQUENCE.getAndAdd(0x9E3779B97F4A7C15L));
        // The two random longs are used as they are, without the version 4 and variant bits that
        // the game's random entity UUIDs carry.
        this.uuid = new UUID(this.field_5974.method_43055(), this.field_5974.method_43055());
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public void method_5773() {
        this.field_6012++;
        // Fire sets an entity standing in it alight for 8 seconds, lava for 15; it burns out a tick at a time.
        class_2680 in = this.world.method_8320(this.method_24515());
        this.fireTicks = in.method_27852(class_2246.field_10036) ? 160 : in.method_27852(class_2246.field_10164) ? 300 : Math.max(0, this.fireTicks - 1);
    }

    public boolean method_5809() {
        return this.fireTicks > 0;
    }

    /**
     * Empty here, whereas the game's Entity recalculates its dimensions when the pose data
     * changes.
     */
    public void method_5674(class_2940<?> data) {
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public void method_51502(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return this.world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_5819 method_6051() {
        return this.field_5974;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    public int method_31478() {
        return (int) Math.floor(this.y);
    }

    public class_243 method_19538() {
        return new class_243(this.x, this.y, this.z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    public class_1923 method_31476() {
        return new class_1923(((int) Math.floor(this.x)) >> 4, ((int) Math.floor(this.z)) >> 4);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_5814(x, y, z);
        this.method_36456(yaw);
        this.method_36457(Math.max(-90.0f, Math.min(90.0f, pitch)));
    }

    public float method_36454() {
        return this.yaw;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            this.pitch = pitch;
        }
    }

    public float method_5791() {
        return 0.0f;
    }

    public void method_5847(float headYaw) {
    }

    public float method_43078() {
        return this.method_36454();
    }

    public void method_5636(float bodyYaw) {
        this.method_36456(bodyYaw);
    }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here: the current pitch and yaw are used, where the game blends
        // them from the previous tick's.
        double pitchRad = this.method_36455() * 0.017453292f;
        double yawRad = -this.method_36454() * 0.017453292f;
        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);
        double cosPitch = Math.cos(pitchRad);
        double sinPitch = Math.sin(pitchRad);
        return new class_243(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public class_2350 method_5735() {
        return switch (((int) Math.floor(this.method_36454() / 90.0 + 0.5)) & 3) {
            case 0 -> class_2350.field_11035;
            case 1 -> class_2350.field_11039;
            case 2 -> class_2350.field_11043;
            default -> class_2350.field_11034;
        };
    }

    public class_4048 method_18377(class_4050 pose) {
        return this.type.method_18386();
    }

    // Players stand with their eyes at 1.62; everything else at 85% of its height.
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return this.type == class_1299.field_6097 ? 1.62f : dimensions.field_18068 * 0.85f;
    }

    public float method_5751() {
        return this.method_18394(class_4050.field_18076, this.method_18377(class_4050.field_18076));
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.y + this.method_5751(), this.z);
    }

    public double method_5707(class_243 pos) {
        double dx = this.x - pos.field_1352;
        double dy = this.y - pos.field_1351;
        double dz = this.z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return this.method_5649(other.x, other.y, other.z);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(this.method_5858(other));
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double dx, double dy, double dz) {
        this.velocity = new class_243(this.velocity.field_1352 + dx, this.velocity.field_1351 + dy, this.velocity.field_1350 + dz);
    }

    // No collision here: the entity moves by its velocity, which then decays by the given factors.
    protected void moveByVelocity(double horizontalDrag, double verticalDrag) {
        class_243 v = this.velocity;
        if (v.field_1352 != 0.0 || v.field_1351 != 0.0 || v.field_1350 != 0.0) {
            this.method_5814(this.x + v.field_1352, this.y + v.field_1351, this.z + v.field_1350);
            double vx = Math.abs(v.field_1352 * horizontalDrag) < 1.0E-4 ? 0.0 : v.field_1352 * horizontalDrag;
            double vy = Math.abs(v.field_1351 * verticalDrag) < 1.0E-4 ? 0.0 : v.field_1351 * verticalDrag;
            double vz = Math.abs(v.field_1350 * horizontalDrag) < 1.0E-4 ? 0.0 : v.field_1350 * horizontalDrag;
            this.velocity = new class_243(vx, vy, vz);
        }
        this.onGround = this.world != null && !this.world.method_8320(new class_2338(
                (int) Math.floor(this.x), (int) Math.floor(this.y - 0.01), (int) Math.floor(this.z))).method_26215();
    }

    public boolean method_24828() {
        return this.onGround;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5863() {
        return false;
    }

    // Nothing collides in this host.
    public boolean method_30949(class_1297 other) {
        return false;
    }

    // Nor does anything push another.
    public void method_5697(class_1297 other) {
    }

    public boolean method_31481() {
        return this.removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void method_31472() {
        this.method_5650(class_5529.field_26999);
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    // Name tags are not drawn here.
    public void method_5880(boolean visible) {
    }

    public boolean method_16914() {
        return this.customName != null;
    }

    public class_2561 method_5476() {
        return this.customName != null ? this.customName : this.type.method_5897();
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5655() {
        return this.invulnerable;
    }

    // Entities make no sounds of their own here.
    public void method_5803(boolean silent) {
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5740() {
        return this.noGravity;
    }

    public boolean method_5624() {
        return this.sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** Drops a stack as an item entity where this entity stands. */
    public class_1542 method_5775(class_1799 stack) {
        // Unlike the game, an empty stack is dropped too, and on a client world as well, where the
        // game returns null; no pickup delay is set.
        class_1542 item = new class_1542(this.world, this.x, this.y, this.z, stack);
        this.world.method_8649(item);
        return item;
    }

    // Nothing rides anything here.
    public boolean method_5765() {
        return false;
    }

    public void method_5848() {
    }

    @Override
    public String toString() {
        return String.format("%s[%s, x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(),
                this.method_5476().getString(), this.x, this.y, this.z);
    }

    /** Stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        /**
         * Only two of the game's five removal reasons exist here; method_31472 gives field_26999.
         */
        field_26998,
        field_26999;
    }
}
