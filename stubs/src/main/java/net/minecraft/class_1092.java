package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;

/**
 * Stand-in for Minecraft's BakedModelManager (intermediary class_1092) and its model load; not the
 * real game. There are no vanilla models, so each block and item gets a plain cube whose faces
 * show the sprite of its name (ns:block/path, or ns:item/path for an item that is no block item),
 * tinted where vanilla's model is (grass and leaves); the clock's model hands on to its 64 frames.
 * A model that a model loading plugin adds is read from assets/(ns)/models/(path).json, each face
 * taking the texture named for it (the face, then top, bottom or side, then all). Every baked
 * model passes through the plugins' after-bake hooks, as Fabric API's model loading does. The
 * block atlas holds the sprites the models name and, as the game's does, every texture in the
 * textures/block and textures/item folders of each namespace.
 */
public class class_1092 {
    private static final Set<class_2960> TINTED = Set.of(new class_1091(new class_2960("grass_block"), ""), new class_1091(new class_2960("oak_leaves"), ""));
    private static final class_1091 CLOCK = new class_1091(new class_2960("clock"), "inventory");
    private final Map<class_2960, class_1087> models = new HashMap<>();
    private class_1059 blockAtlas;

    /** The stand-in has the block atlas only. */
    public class_1059 method_24153(class_2960 atlas) {
        return this.blockAtlas;
    }

    public class_1087 method_4742(class_1091 id) {
        return this.models.get(id);
    }

    /** Host side: the baked models by id, as a loader's bake event sees and replaces them. */
    public Map<class_2960, class_1087> models() {
        return this.models;
    }

    public void load(class_3300 resources) throws IOException {
        List<class_2960> added = new ArrayList<>();
        Event<ModelModifier.AfterBake> afterBake = Event.create(listeners -> (model, context) -> {
            for (ModelModifier.AfterBake listener : listeners) {
                model = listener.modifyModelAfterBake(model, context);
            }
            return model;
        });
        ModelLoadingPlugin.Context pluginContext = new ModelLoadingPlugin.Context() {
            @Override
            public void addModels(class_2960... ids) {
                added.addAll(List.of(ids));
            }

            @Override
            public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
                return afterBake;
            }
        };
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(pluginContext));

        Map<class_2960, Map<class_2350, class_2960>> unbaked = new LinkedHashMap<>();
        List<class_2960> clockFrames = new ArrayList<>();
        for (int frame = 0; frame < 64; frame++) {
            clockFrames.add(new class_2960(String.format("item/clock_%02d", frame)));
            unbaked.put(clockFrames.get(frame), cube(clockFrames.get(frame)));
        }
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            unbaked.put(new class_1091(id, ""), cube(new class_2960(id.method_12836(), "block/" + id.method_12832())));
        }
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            unbaked.put(new class_1091(id, "inventory"), cube(new class_2960(id.method_12836(), (item instanceof class_1747 ? "block/" : "item/") + id.method_12832())));
        }
        int plain = unbaked.size();
        for (class_2960 id : added) {
            Optional<class_3298> file = resources.method_14486(new class_2960(id.method_12836(), "models/" + id.method_12832() + ".json"));
            if (file.isEmpty()) {
                System.out.println("[model] Missing model " + id);
                continue;
            }
            JsonObject textures;
            try (Reader reader = new InputStreamReader(file.get().method_14482(), StandardCharsets.UTF_8)) {
                textures = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("textures");
            }
            Map<class_2350, class_2960> faces = new EnumMap<>(class_2350.class);
            for (class_2350 face : class_2350.values()) {
                String side = face == class_2350.field_11036 ? "top" : face == class_2350.field_11033 ? "bottom" : "side";
                for (String key : List.of(face.toString(), side, "all")) {
                    if (textures != null && textures.has(key)) {
                        faces.put(face, new class_2960(textures.get(key).getAsString()));
                        break;
                    }
                }
            }
            unbaked.put(id, faces);
        }

        Set<class_2960> spriteIds = new HashSet<>();
        unbaked.values().forEach(faces -> spriteIds.addAll(faces.values()));
        for (String folder : List.of("textures/block", "textures/item")) {
            for (class_2960 file : resources.method_14488(folder, file -> file.method_12832().endsWith(".png")).keySet()) {
                String path = file.method_12832();
                spriteIds.add(new class_2960(file.method_12836(), path.substring("textures/".length(), path.length() - ".png".length())));
            }
        }
        this.blockAtlas = new class_1059(spriteIds);
        int changed = 0;
        for (Map.Entry<class_2960, Map<class_2350, class_2960>> entry : unbaked.entrySet()) {
            Map<class_2350, List<class_777>> quads = new EnumMap<>(class_2350.class);
            int tint = TINTED.contains(entry.getKey()) ? 0 : -1;
            entry.getValue().forEach((face, sprite) -> quads.put(face, List.of(quad(face, this.blockAtlas.method_4608(sprite), tint))));
            class_2960 particle = entry.getValue().values().stream().findFirst().orElse(new class_2960("missingno"));
            class_806 overrides = entry.getKey().equals(CLOCK) ? new class_806(clockFrames.stream().map(this.models::get).toList()) : class_806.field_4292;
            class_1087 baked = new class_1093(quads, this.blockAtlas.method_4608(particle), overrides);
            class_1087 model = afterBake.invoker().modifyModelAfterBake(baked, entry::getKey);
            this.models.put(entry.getKey(), model);
            if (model != baked) {
                changed++;
            }
        }
        System.out.println("[model] Baked " + unbaked.size() + " models (" + plain + " blocks and items, "
                + (unbaked.size() - plain) + " added by plugins) on an atlas of " + spriteIds.size() + " sprites; the plugins replaced " + changed);
    }

    private static Map<class_2350, class_2960> cube(class_2960 sprite) {
        Map<class_2350, class_2960> faces = new EnumMap<>(class_2350.class);
        for (class_2350 face : class_2350.values()) {
            faces.put(face, sprite);
        }
        return faces;
    }

    /** A face's quad: white vertices whose U/V span the sprite (positions are not modelled). */
    private static class_777 quad(class_2350 face, class_1058 sprite, int tint) {
        int[] data = new int[32];
        for (int vertex = 0; vertex < 4; vertex++) {
            data[vertex * 8 + 3] = -1;
            data[vertex * 8 + 4] = Float.floatToRawIntBits(vertex < 2 ? sprite.method_4594() : sprite.method_4577());
            data[vertex * 8 + 5] = Float.floatToRawIntBits(vertex == 0 || vertex == 3 ? sprite.method_4593() : sprite.method_4575());
        }
        return new class_777(data, tint, face, sprite, true);
    }
}
