package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's PersistentStateManager (intermediary class_26); not the real game.
 * States live for the run; a state that was saved (written to NBT) is read back through readFn.
 */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFn, Supplier<T> supplier, String id) {
        class_18 state = this.loaded.get(id);
        if (state == null) {
            class_2487 nbt = this.saved.get(id);
            state = nbt != null ? readFn.apply(nbt) : supplier.get();
            this.loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state to NBT and forgets the live objects, as a save and reload would. */
    public void method_125() {
        for (Map.Entry<String, class_18> entry : this.loaded.entrySet()) {
            this.saved.put(entry.getKey(), entry.getValue().method_75(new class_2487()));
            entry.getValue().method_78(false);
        }
        this.loaded.clear();
    }
}
