package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's PlayerInventory (intermediary class_1661); not the real game. */
public class class_1661 {
    private static final int MAIN_SIZE = 36;
    private static final int ARMOR_SIZE = 4;
    private static final int OFF_HAND_SIZE = 1;

    // Slots in the real order: main (hotbar first), armor, off hand.
    private final List<class_1799> slots = new ArrayList<>();

    public class_1661() {
        for (int i = 0; i < MAIN_SIZE + ARMOR_SIZE + OFF_HAND_SIZE; i++) {
            slots.add(class_1799.field_8037);
        }
    }

    public int method_5439() {
        return slots.size();
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < slots.size() ? slots.get(slot) : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        slots.set(slot, stack);
    }

    public class_1799 method_7372(int slot) {
        return slots.get(MAIN_SIZE + slot);
    }

    // Merges into matching main stacks first, then fills empty main slots; the given stack shrinks by what was
    // taken. True when anything was taken.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        class_1799 sample = stack.method_7972();
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 cur = slots.get(i);
            if (!cur.method_7960() && class_1799.method_31577(cur, stack)) {
                int move = Math.min(stack.method_7947(), cur.method_7914() - cur.method_7947());
                if (move > 0) {
                    cur.method_7933(move);
                    stack.method_7934(move);
                }
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (slots.get(i).method_7960()) {
                int move = Math.min(stack.method_7947(), stack.method_7914());
                class_1799 put = stack.method_7972();
                put.method_7934(put.method_7947() - move);
                slots.set(i, put);
                stack.method_7934(move);
            }
        }
        int taken = before - stack.method_7947();
        if (taken > 0) {
            sample.method_7934(sample.method_7947() - taken);
            System.out.println("[inventory] received " + sample);
        }
        return taken > 0;
    }
}
