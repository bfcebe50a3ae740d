/*
 * Keeps a loot context's required parameters and the allowed set, which includes them.
 */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft's LootContextType (intermediary class_176); not the real game. */
public class class_176 {
    private final Set<class_169<?>> required;
    private final Set<class_169<?>> allowed;

    class_176(Set<class_169<?>> required, Set<class_169<?>> optional) {
        this.required = Set.copyOf(required);
        Set<class_169<?>> all = new HashSet<>(required);
        all.addAll(optional);
        this.allowed = Set.copyOf(all);
    }

    Set<class_169<?>> required() {
        return required;
    }

    Set<class_169<?>> allowed() {
        return allowed;
    }
}
