package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft's StructureTemplateManager (intermediary class_3485); not the real game. */
public class class_3485 {
    private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

    // Reads the JSON twin data/<ns>/structures/<path>.json from the class path:
    // {"size":[x,y,z], "blocks":[{"pos":[x,y,z], "state":"minecraft:stone"}]}. The size and block state properties are ignored.
    public Optional<class_3499> method_15094(class_2960 id) {
        return this.templates.computeIfAbsent(id, class_3485::load);
    }

    private static Optional<class_3499> load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/structures/" + id.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_3485.class.getClassLoader();
        }
        // Templates are looked up only on the class path, whereas the game reads them through its
        // resource manager and its generated structures folder.
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return Optional.of(parse(JsonParser.parseReader(reader).getAsJsonObject()));
            }
        } catch (IOException | RuntimeException e) {
            // Load errors are printed to standard output here, where the game writes them to its
            // log.
            System.out.println("[structure] Failed to load template " + id + ": " + e.getMessage());
            return Optional.empty();
        }
    }

    private static class_3499 parse(JsonObject json) {
        class_3499 template = new class_3499();
        JsonArray blocks = json.has("blocks") ? json.getAsJsonArray("blocks") : new JsonArray();
        for (JsonElement element : blocks) {
            JsonObject entry = element.getAsJsonObject();
            JsonArray pos = entry.getAsJsonArray("pos");
            String stateId = entry.get("state").getAsString();
            int bracket = stateId.indexOf('[');
            if (bracket >= 0) {
                stateId = stateId.substring(0, bracket);
            }
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(stateId));
            if (block == null) {
                throw new IllegalArgumentException("Unknown block " + stateId);
            }
            template.addBlock(new class_2338(pos.get(0).getAsInt(), pos.get(1).getAsInt(), pos.get(2).getAsInt()), block.method_9564());
        }
        return template;
    }
}
