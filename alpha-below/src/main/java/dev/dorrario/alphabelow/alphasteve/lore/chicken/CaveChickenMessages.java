/*
 * Holds three fixed lists of one-line sign texts, each with its own weight. pick treats all three
 * lists as one pool and draws a message in proportion to its weight. Each record keeps its weight,
 * so callers can compare the rarity of the messages they draw.
 */
package dev.dorrario.alphabelow.alphasteve.lore.chicken;

import java.util.List;

import net.minecraft.class_5819;

public final class CaveChickenMessages {

    private CaveChickenMessages() {
    }

    public record SignMessage(String[] lines, int weight) {
        /**
         * Returns a new array, so callers can change it without touching the shared message.
         */
        public String[] linesCopy() {
            return lines.clone();
        }
    }

    private static final List<SignMessage> SURVIVAL = List.of(
            msg(12, "not alone"),
            msg(12, "still alive"),
            msg(10, "kept this one"),
            msg(10, "it stayed"),
            msg(8, "only one left"),
            msg(8, "didn't leave")
    );

    private static final List<SignMessage> CHICKEN_REF = List.of(
            msg(6, "kept a chicken"),
            msg(6, "found one below"),
            msg(5, "cave chicken"),
            msg(5, "not food yet"),
            msg(4, "quiet one")
    );

    private static final List<SignMessage> DEEP_LORE = List.of(
            msg(3, "others escaped"),
            msg(2, "why can't i"),
            msg(3, "they got out"),
            msg(2, "not for me"),
            msg(2, "it opened once"),
            msg(2, "i stayed")
    );

    /**
     * The weights add up to 60 + 26 + 14 = 100. A roll of 65 passes SURVIVAL at 60 and stops at
     * "kept a chicken" once the cursor reaches 66.
     */
    public static SignMessage pick(class_5819 random) {
        int totalWeight = 0;
        for (SignMessage m : SURVIVAL) totalWeight += m.weight;
        for (SignMessage m : CHICKEN_REF) totalWeight += m.weight;
        for (SignMessage m : DEEP_LORE) totalWeight += m.weight;

        int roll = random.method_43048(totalWeight);
        int cursor = 0;
        for (SignMessage m : SURVIVAL) { cursor += m.weight; if (roll < cursor) return m; }
        for (SignMessage m : CHICKEN_REF) { cursor += m.weight; if (roll < cursor) return m; }
        for (SignMessage m : DEEP_LORE) { cursor += m.weight; if (roll < cursor) return m; }
        return SURVIVAL.get(0);
    }

    private static SignMessage msg(int weight, String... lines) {
        return new SignMessage(lines, weight);
    }
}
