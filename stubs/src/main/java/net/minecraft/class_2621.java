package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's LootableContainerBlockEntity (intermediary class_2621); not the real game. */
public abstract class class_2621 extends class_2586 {
    protected class_2960 field_12037;
    protected long field_12036;
    private final class_1799[] inventory;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
        this.inventory = new class_1799[method_5439()];
        Arrays.fill(inventory, class_1799.field_8037);
    }

    public abstract int method_5439();

    // The table is recorded here and rolled when the container is first opened.
    public void method_11285(class_2960 id, long seed) {
        this.field_12037 = id;
        this.field_12036 = seed;
    }

    /** Rolls the recorded loot table into the slots once, as the game does when a player opens the container. */
    public void method_11289(class_1657 player) {
        if (field_12037 != null && field_11863 instanceof class_3218 world) {
            class_52 table = world.method_8503().method_3857().getLootTable(field_12037);
            field_12037 = null;
            table.method_329(this, new class_8567.class_8568(world).method_51874(class_181.field_24424, class_243.method_24953(field_11867))
                    .method_51874(class_181.field_1226, player).method_51875(class_173.field_1179), field_12036);
            method_5431();
        }
    }

    public class_1799 method_5438(int slot) {
        return inventory[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        inventory[slot] = stack;
        method_5431();
    }

    // Clearing drops any pending loot table along with the items, as the game rolls and then clears it.
    public void method_5448() {
        this.field_12037 = null;
        Arrays.fill(inventory, class_1799.field_8037);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("LootTable")) {
            this.field_12037 = class_2960.method_12829(nbt.method_10558("LootTable"));
            this.field_12036 = nbt.method_10537("LootTableSeed");
        } else {
            // No table left to roll: the slots that were saved, as the chest reads them.
            for (class_2520 tag : nbt.method_10554("Items", 10)) {
                inventory[((class_2487) tag).method_10571("Slot") & 255] = class_1799.method_7915((class_2487) tag);
            }
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (field_12037 != null) {
            nbt.method_10582("LootTable", field_12037.toString());
            if (field_12036 != 0L) {
                nbt.method_10544("LootTableSeed", field_12036);
            }
        } else {
            class_2499 items = new class_2499();
            for (int slot = 0; slot < inventory.length; slot++) {
                if (!inventory[slot].method_7960()) {
                    class_2487 item = inventory[slot].method_7953(new class_2487());
                    item.method_10567("Slot", (byte) slot);
                    items.add(item);
                }
            }
            nbt.method_10566("Items", items);
        }
    }
}
