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

    /**
     * Gravity: a mob that does not stand on a block with a collision shape falls, its vertical
     * speed lowered by 0.08 each tick, and stops on top of the first such block it reaches.
     */
    @Override
    protected void moveByVelocity(double horizontalDrag, double verticalDrag) {
        double fromY = this.method_23318();
        boolean falls = !this.method_5740() && !this.solidAt(fromY - 0.01);
        if (falls) {
            this.method_5762(0.0, -0.08, 0.0);
        }
        super.moveByVelocity(horizontalDrag, verticalDrag);
        for (int y = (int) Math.floor(fromY) - 1; falls && y >= (int) Math.floor(this.method_23318()); y--) {
            if (this.solidAt(y)) {
                this.method_5814(this.method_23317(), y + 1, this.method_23321());
                this.method_18800(this.method_18798().field_1352, 0.0, this.method_18798().field_1350);
                break;
            }
        }
    }

    private boolean solidAt(double y) {
        class_2338 pos = new class_2338((int) Math.floor(this.method_23317()), (int) Math.floor(y), (int) Math.floor(this.method_23321()));
        return this.method_37908() == null || !this.method_37908().method_8320(pos).method_26220(this.method_37908(), pos).method_1110();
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
