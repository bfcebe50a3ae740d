/*
 * Keeps replacement models, shared statically by the whole client, in two lookup tables. One table
 * is keyed by block and one by chest type. Callers register with put or putChest and read back
 * with get or getChest. clear empties both tables at once.
 */
package dev.dorrario.alphabelow.client.render;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2745;
import net.minecraft.class_2960;

public final class AlphaModelStore {

    /**
     * These identifiers all use the alpha_below namespace with a block/ path, so they name model
     * resources, not registry entries.
     */
    public static final class_2960 ALPHA_GOLD_BLOCK_MODEL = new class_2960("alpha_below", "block/alpha_gold_block");
    public static final class_2960 ALPHA_IRON_BLOCK_MODEL = new class_2960("alpha_below", "block/alpha_iron_block");
    public static final class_2960 ALPHA_DIAMOND_BLOCK_MODEL = new class_2960("alpha_below", "block/alpha_diamond_block");
    public static final class_2960 ALPHA_CHEST_SINGLE_MODEL = new class_2960("alpha_below", "block/alpha_chest_single");
    public static final class_2960 ALPHA_CHEST_LEFT_MODEL = new class_2960("alpha_below", "block/alpha_chest_left");
    public static final class_2960 ALPHA_CHEST_RIGHT_MODEL = new class_2960("alpha_below", "block/alpha_chest_right");

    /**
     * The keys are compared by reference, not equals, so only the same block instance finds its
     * model; get returns null when none was registered.
     */
    private static final Map<class_2248, class_1087> MODELS = new IdentityHashMap<>();
    /**
     * Because this is an EnumMap, class_2745 must be an enum; a null key would throw here rather
     * than miss.
     */
    private static final Map<class_2745, class_1087> CHEST_MODELS = new EnumMap<>(class_2745.class);

    private AlphaModelStore() {}

    public static void put(class_2248 block, class_1087 model) {
        MODELS.put(block, model);
    }

    public static class_1087 get(class_2248 block) {
        return MODELS.get(block);
    }

    /**
     * Clears both maps together, so after this call neither block nor chest lookups find anything
     * until models are stored again.
     */
    public static void clear() {
        MODELS.clear();
        CHEST_MODELS.clear();
    }

    public static void putChest(class_2745 chestType, class_1087 model) {
        CHEST_MODELS.put(chestType, model);
    }

    public static class_1087 getChest(class_2745 chestType) {
        return CHEST_MODELS.get(chestType);
    }
}
