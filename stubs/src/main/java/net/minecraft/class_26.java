package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's PersistentStateManager (intermediary class_26); not the real game.
 * Each state is read through its reader from (id).dat in the world's data folder, or made by its
 * supplier when there is none; save() writes the changed ones back when the server stops.
 */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFn, Supplier<T> supplier, String id) {
        return (T) this.loaded.computeIfAbsent(id, key -> {
            Path file = this.directory.resolve(key + ".dat");
            try {
                if (Files.exists(file)) {
                    return readFn.apply(class_2487.readFile(file).method_10562("data"));
                }
            } catch (IOException e) {
                System.out.println("[error] Couldn't read saved data " + file + ": " + e);
            }
            return supplier.get();
        });
    }

    /** Writes every state marked dirty, as the game does when it saves the world. */
    public void save() throws IOException {
        for (Map.Entry<String, class_18> entry : this.loaded.entrySet()) {
            if (entry.getValue().method_79()) {
                class_2487 root = new class_2487();
                root.method_10566("data", entry.getValue().method_75(new class_2487()));
                Files.createDirectories(this.directory);
                root.writeFile(this.directory.resolve(entry.getKey() + ".dat"));
                entry.getValue().method_78(false);
            }
        }
    }
}
