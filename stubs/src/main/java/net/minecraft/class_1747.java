package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's BlockItem (intermediary class_1747); not the real game. */
public class class_1747 extends class_1792 {
    // Block -> its item, as the game's Item.BLOCK_ITEMS; lets a stack be made from a block.
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        BLOCK_ITEMS.put(block, this);
    }
}
