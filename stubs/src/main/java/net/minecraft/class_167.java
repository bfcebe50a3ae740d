package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's AdvancementProgress (intermediary class_167); not the real game. */
public class class_167 {
    private final Map<String, Boolean> obtained = new LinkedHashMap<>();

    class_167(List<String> criteria) {
        for (String name : criteria) {
            obtained.put(name, false);
        }
    }

    public boolean method_740() {
        return !obtained.isEmpty() && !obtained.containsValue(false);
    }

    public Iterable<String> method_731() {
        List<String> missing = new ArrayList<>();
        obtained.forEach((name, done) -> {
            if (!done) missing.add(name);
        });
        return missing;
    }

    // Returns true when the criterion exists and was not yet obtained.
    boolean method_729(String criterion) {
        Boolean done = obtained.get(criterion);
        if (done == null || done) return false;
        obtained.put(criterion, true);
        return true;
    }
}
