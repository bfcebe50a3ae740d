package net.minecraft;

/** Stand-in for Minecraft's AbstractFurnaceBlockEntity (intermediary class_2609); not the real game. */
public abstract class class_2609 extends class_2586 {
    int field_11981;
    int field_11989;
    int field_11988;

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    // The game stores these three as shorts.
    @Override
    public void method_11014(class_2487 nbt) {
        // Unlike the game's furnace, Items and RecipesUsed are neither read nor saved here.
        super.method_11014(nbt);
        this.field_11981 = nbt.method_10550("BurnTime");
        this.field_11989 = nbt.method_10550("CookTime");
        this.field_11988 = nbt.method_10550("CookTimeTotal");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10575("BurnTime", (short) field_11981);
        nbt.method_10575("CookTime", (short) field_11989);
        nbt.method_10575("CookTimeTotal", (short) field_11988);
    }
}
