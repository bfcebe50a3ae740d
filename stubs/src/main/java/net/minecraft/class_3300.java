/*
 * Files are opened and listed straight from the class path, so class-path order takes the place of
 * the game's ordered stack of enabled resource packs.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.server.Main;

/**
 * Stand-in for Minecraft's ResourceManager (intermediary class_3300): the client's assets, read
 * from assets/(namespace)/(path) on the class path; not the real game.
 */
public final class class_3300 {
    private final ClassLoader loader = class_3300.class.getClassLoader();

    /**
     * The class loader's first match is returned, where the game returns the copy from the
     * highest-priority pack that has the file.
     */
    public Optional<class_3298> method_14486(class_2960 id) {
        return Optional.ofNullable(loader.getResource(path(id))).map(class_3298::new);
    }

    /** Every pack's copy of a file, as sounds.json and language files are merged. */
    public List<class_3298> method_14489(class_2960 id) {
        List<class_3298> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(path(id)))) {
                found.add(new class_3298(url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    public Set<String> method_14487() {
        Set<String> namespaces = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                try (Stream<Path> folders = Files.list(Main.toPath(url, "assets"))) {
                    folders.forEach(folder -> namespaces.add(folder.getFileName().toString().replace("/", "")));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return namespaces;
    }

    /** The files under assets/(ns)/(folder) of every namespace, by id (ns:folder/...), that the filter takes. */
    public Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Main.toPath(url, "assets"))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                class_2960 id = new class_2960(namespace.getFileName().toString().replace("/", ""), folder + "/" + dir.relativize(file));
                                if (filter.test(id)) {
                                    found.put(id, new class_3298(file.toUri().toURL()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static String path(class_2960 id) {
        return "assets/" + id.method_12836() + "/" + id.method_12832();
    }
}
