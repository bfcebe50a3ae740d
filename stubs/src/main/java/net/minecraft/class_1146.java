package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's WeightedSoundSet (intermediary class_1146): the sounds of one event, all of weight 1; not the real game. */
public class class_1146 {
    private final class_2960 event;
    private final List<class_1111> sounds;

    public class_1146(class_2960 event, List<class_1111> sounds) {
        this.event = event;
        this.sounds = sounds;
    }

    public class_1111 method_4887(class_5819 random) {
        return sounds.get(random.method_43048(sounds.size()));
    }

    @Override
    public String toString() {
        return this.event.toString();
    }
}
