package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's PlayerAdvancementTracker (intermediary class_2985); not the real game. */
public class class_2985 {
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement, a -> new class_167(a.criteriaNames()));
    }

    public boolean method_12878(class_161 advancement, String criterion) {
        class_167 p = method_12882(advancement);
        boolean wasDone = p.method_740();
        if (!p.method_729(criterion)) return false;
        if (!wasDone && p.method_740()) {
            // Completing only prints a line, where the game applies rewards and may announce to
            // chat.
            System.out.println("[advancement] " + advancement.method_688());
        }
        return true;
    }
}
