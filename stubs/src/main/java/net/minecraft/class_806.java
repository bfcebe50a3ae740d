package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's ModelOverrideList (intermediary class_806): the models an item's model
 * hands on by its predicates. The plain models have none; the clock's has its 64 frames, picked
 * by its "time" predicate, the time of day (frame 0 at noon). Not the real game.
 */
public class class_806 {
    public static final class_806 field_4292 = new class_806(List.of());

    private final List<class_1087> frames;

    class_806(List<class_1087> frames) {
        this.frames = frames;
    }

    public class_1087 method_3495(class_1087 model, class_1799 stack, class_638 world, class_1309 entity, int seed) {
        if (this.frames.isEmpty() || world == null) {
            return model;
        }
        double time = (world.method_8532() % 24000L / 24000.0 + 0.75) % 1.0;
        return this.frames.get((int) Math.round(time * this.frames.size()) % this.frames.size());
    }
}
