package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for Minecraft's ServerAdvancementLoader (intermediary class_2989); not the real game.
 * Reads data/<ns>/advancements/<path>.json from the class path: its id and criterion names.
 */
public class class_2989 {
    private final Map<class_2960, class_161> loaded = new HashMap<>();

    public class_161 method_12896(class_2960 id) {
        // The game loads all advancements on a data reload; this reads each file on first lookup.
        // A missing file gives null, which is not cached, so the file is looked up again on the
        // next call.
        return this.loaded.computeIfAbsent(id, key -> {
            String path = "data/" + key.method_12836() + "/advancements/" + key.method_12832() + ".json";
            try (InputStream in = class_2989.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) {
                    return null;
                }
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return new class_161(key, json.getAsJsonObject("criteria").keySet().toArray(new String[0]));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read " + path, e);
            }
        });
    }
}
