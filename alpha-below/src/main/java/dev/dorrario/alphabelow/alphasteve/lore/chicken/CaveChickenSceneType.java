/*
 * Lists four scene kinds with fixed weights, which pickSceneType adds up (85) to draw one in
 * proportion.
 */
package dev.dorrario.alphabelow.alphasteve.lore.chicken;

public enum CaveChickenSceneType {
    TINY_NOOK(30),
    SURVIVAL_POCKET(25),
    FAILED_FARM(20),
    DEEP_LORE(10);

    private final int weight;

    CaveChickenSceneType(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
