package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's LootManager (intermediary class_60); not the real game. */
public class class_60 {
    private final Map<class_2960, class_52> tables = new HashMap<>();

    public class_60() {
    }

    // Tables are read on first use from data/<namespace>/loot_tables/<path>.json on the class path;
    // a missing or unreadable table is the empty table, as in the game.
    public synchronized class_52 getLootTable(class_2960 id) {
        return tables.computeIfAbsent(id, class_60::load);
    }

    private static class_52 load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/loot_tables/" + id.method_12832() + ".json";
        ClassLoader loader = class_60.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return class_52.field_948;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return class_52.parse(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (Exception e) {
            System.out.println("[loot] Couldn't parse loot table " + id + ": " + e.getMessage());
            return class_52.field_948;
        }
    }
}
