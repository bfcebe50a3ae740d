/*
 * Defines twelve kinds of false-presence event, each with a fixed selection weight and one of
 * three categories, and picks one at random in proportion to those weights. The category is stored
 * with each event but plays no part in the roll.
 */
package dev.dorrario.alphabelow.horror.presence;

import net.minecraft.class_5819;

public enum FalsePresenceEvent {
    TORCH_APPEARED       (20, Category.AMBIENT_DISTANT),
    DISTANT_SMOKE        (18, Category.AMBIENT_DISTANT),
    WORKED_TERRAIN       (12, Category.AMBIENT_DISTANT),
    COLLAPSED_EXPOSURE   (8,  Category.AMBIENT_DISTANT),
    SHELTER_CUT          (10, Category.AMBIENT_DISTANT),
    FOOTPATH_GAP         (7,  Category.AMBIENT_DISTANT),

    DOOR_STATE_CHANGED   (15, Category.STRUCTURE_REVISIT),
    CHEST_SINGLE_RETURN  (10, Category.STRUCTURE_REVISIT),

    TORCH_DISAPPEARED    (12, Category.REACTIVE_PLAYER_ACTION),
    DOORWAY_OBSTRUCTION  (10, Category.REACTIVE_PLAYER_ACTION),
    PATH_CONTINUATION    (9,  Category.REACTIVE_PLAYER_ACTION),
    FURNACE_LIT          (8,  Category.REACTIVE_PLAYER_ACTION);

    public enum Category { AMBIENT_DISTANT, STRUCTURE_REVISIT, REACTIVE_PLAYER_ACTION }

    private final int weight;
    private final Category category;

    FalsePresenceEvent(int weight, Category category) {
        this.weight = weight;
        this.category = category;
    }

    public int getWeight() { return weight; }
    public Category getCategory() { return category; }

    // Picks an event at random, each weighted by its weight.
    public static FalsePresenceEvent roll(class_5819 random) {
        // The weights add up to 139, so TORCH_APPEARED covers 20 of every 139 possible values of
        // r.
        int total = 0;
        for (FalsePresenceEvent e : values()) total += e.weight;
        int r = random.method_43048(total);
        int acc = 0;
        // Walks the events in declaration order with a running sum. For example, r = 20 passes
        // TORCH_APPEARED (acc 20, not below) and returns DISTANT_SMOKE (acc 38).
        for (FalsePresenceEvent e : values()) {
            acc += e.weight;
            if (r < acc) return e;
        }
        // Reached only when r is not below the weight total.
        return TORCH_APPEARED;
    }
}
