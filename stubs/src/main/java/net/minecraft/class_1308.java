package net.minecraft;

/** Stand-in for Minecraft's MobEntity (intermediary class_1308); not the real game. */
public abstract class class_1308 extends class_1309 {
    protected class_1408 field_6189;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6189 = this.method_5965(world);
        if (world != null && !world.method_8608()) {
            this.method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827()
                .with(class_5132.FOLLOW_RANGE, 16.0)
                .with(class_5132.ATTACK_KNOCKBACK, 0.0);
    }

    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    public class_1408 method_5942() {
        return this.field_6189;
    }

    // No goals run in this host's mobs unless a subclass adds its own logic; the navigation moves the mob.
    @Override
    protected void method_6023() {
        this.field_6189.method_6360();
    }

    public void method_5971() {
        this.persistent = true;
    }

    public boolean method_5947() {
        return this.persistent;
    }

    // There are no leashes or monsters that refuse them here.
    public boolean method_5931(class_1657 player) {
        return true;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", this.persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.persistent = nbt.method_10577("PersistenceRequired");
    }
}
