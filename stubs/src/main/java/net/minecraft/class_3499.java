package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's StructureTemplate (intermediary class_3499); not the real game. */
public class class_3499 {
    private final List<Entry> blocks = new ArrayList<>();

    void addBlock(class_2338 relativePos, class_2680 state) {
        this.blocks.add(new Entry(relativePos, state));
    }

    // No rotation or mirroring: each block lands at pos + its offset, clipped to the placement box.
    public boolean method_15172(class_5281 world, class_2338 pos, class_2338 pivot, class_3492 placementData,
                                class_5819 random, int flags) {
        if (this.blocks.isEmpty()) {
            return false;
        }
        class_3341 box = placementData.method_15124();
        for (Entry entry : this.blocks) {
            class_2338 target = new class_2338(pos.method_10263() + entry.pos.method_10263(),
                    pos.method_10264() + entry.pos.method_10264(), pos.method_10260() + entry.pos.method_10260());
            if (box == null || box.method_14662(target)) {
                world.method_8652(target, entry.state, flags);
            }
        }
        return true;
    }

    private record Entry(class_2338 pos, class_2680 state) {
    }
}
