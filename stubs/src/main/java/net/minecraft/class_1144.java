package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's SoundManager (intermediary class_1144): the sound events of every
 * assets/(ns)/sounds.json, and the sounds playing now. Nothing is heard: playing prints the event
 * and the file it plays. Not the real game.
 */
public class class_1144 {
    private final Map<class_2960, class_1146> soundSets = new HashMap<>();
    private final List<class_1113> playing = new ArrayList<>();

    public class_1144(class_3300 resources) throws IOException {
        for (String namespace : resources.method_14487()) {
            for (class_3298 resource : resources.method_14489(new class_2960(namespace, "sounds.json"))) {
                try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> event : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        List<class_1111> sounds = new ArrayList<>();
                        // Each entry's weight, volume, pitch and type are ignored, so an entry of
                        // type event is read as a file name, where the game would play that
                        // event's sounds.
                        for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                            String name = sound.isJsonObject() ? ((JsonObject) sound).get("name").getAsString() : sound.getAsString();
                            sounds.add(new class_1111(name.contains(":") ? new class_2960(name) : new class_2960(namespace, name)));
                        }
                        class_2960 id = new class_2960(namespace, event.getKey());
                        // A later sounds.json that names the same event replaces its sounds here,
                        // whereas the game adds to them unless the event sets replace.
                        soundSets.put(id, new class_1146(id, sounds));
                    }
                }
            }
        }
    }

    public class_1146 method_4869(class_2960 id) {
        return soundSets.get(id);
    }

    public void method_4873(class_1113 sound) {
        class_1146 sounds = sound.method_4783(this);
        if (sounds == null || sound.method_4776() == null) {
            System.out.println("[sound] Unable to play unknown sound event " + sound.method_4775());
            return;
        }
        playing.add(sound);
        System.out.println("[sound] Play " + sound.method_4775() + " (" + sound.method_4774().method_14840() + ") as " + sounds + ": " + sound.method_4776().method_4766());
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) {
            System.out.println("[sound] Stop " + sound.method_4775());
        }
    }

    /** Stops the sounds of an event (every event when id is null) in a category. */
    public void method_4875(class_2960 id, class_3419 category) {
        playing.removeIf(sound -> (id == null || id.equals(sound.method_4775())) && sound.method_4774() == category);
        System.out.println("[sound] Stop " + (id == null ? "all sounds" : id.toString()) + " in category " + category.method_14840());
    }
}
