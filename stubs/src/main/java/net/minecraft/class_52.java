package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Minecraft's LootTable (intermediary class_52); not the real game. */
public class class_52 {
    public static final class_52 field_948 = new class_52(List.of());

    private final List<Pool> pools;

    private class_52(List<Pool> pools) {
        this.pools = pools;
    }

    public void method_51882(class_8567 parameters, Consumer<class_1799> consumer) {
        class_5819 random = parameters.world().field_9229;
        for (Pool pool : pools) {
            pool.generate(random, stack -> split(stack, consumer));
        }
    }

    // Fills the container's empty slots in order; a seed of 0 rolls with the world's random.
    public void method_329(class_2621 container, class_8567 parameters, long seed) {
        class_5819 random = seed == 0L ? parameters.world().field_9229 : class_5819.method_43049(seed);
        List<class_1799> stacks = new ArrayList<>();
        for (Pool pool : pools) {
            pool.generate(random, stack -> split(stack, stacks::add));
        }
        // Stacks go into empty slots in order here; the game's container fill puts them in random
        // empty slots and may split stacks to use spare slots.
        for (int slot = 0; slot < container.method_5439() && !stacks.isEmpty(); slot++) {
            if (container.method_5438(slot).method_7960()) {
                container.method_5447(slot, stacks.remove(0));
            }
        }
    }

    // As the game does: stacks above the item's max count are handed out in max-count pieces.
    private static void split(class_1799 stack, Consumer<class_1799> consumer) {
        int max = stack.method_7914();
        while (stack.method_7947() > max) {
            consumer.accept(stack.method_7971(max));
        }
        if (!stack.method_7960()) {
            consumer.accept(stack);
        }
    }

    // Reads a table in the game's JSON form: pools of weighted item/empty entries.
    static class_52 parse(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement p : array(json, "pools")) {
            JsonObject pool = p.getAsJsonObject();
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : array(pool, "entries")) {
                entries.add(parseEntry(e.getAsJsonObject()));
            }
            // A pool's bonus rolls, conditions and functions are not read here, unlike the game,
            // which checks and applies them.
            pools.add(new Pool(number(pool.get("rolls")), entries));
        }
        return new class_52(pools);
    }

    private static Entry parseEntry(JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        class_1792 item = null;
        // Only item and empty entries are read, and an entry's conditions are never read, so the
        // entry always counts; the game has more entry types and checks conditions.
        if (type.equals("minecraft:item") || type.equals("item")) {
            class_2960 id = new class_2960(json.get("name").getAsString());
            item = class_7923.field_41178.method_10223(id);
            if (item == null) {
                throw new JsonParseException("Unknown item " + id);
            }
        } else if (!type.equals("minecraft:empty") && !type.equals("empty")) {
            throw new JsonParseException("Unsupported loot entry type " + type);
        }
        Provider count = null;
        // Functions other than set_count are skipped here, while the game applies each of them.
        for (JsonElement f : array(json, "functions")) {
            JsonObject function = f.getAsJsonObject();
            String name = function.get("function").getAsString();
            if (name.equals("minecraft:set_count") || name.equals("set_count")) {
                count = number(function.get("count"));
            }
        }
        return new Entry(item, weight, count);
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static Provider number(JsonElement json) {
        if (json == null) {
            return new Provider(0, 0);
        }
        if (json.isJsonPrimitive()) {
            float value = json.getAsFloat();
            return new Provider(value, value);
        }
        JsonObject obj = json.getAsJsonObject();
        // Only uniform providers and plain numbers are read; the game also reads constant,
        // binomial and other providers.
        String type = obj.has("type") ? obj.get("type").getAsString() : "minecraft:uniform";
        if (!type.equals("minecraft:uniform") && !type.equals("uniform")) {
            throw new JsonParseException("Unsupported number provider " + type);
        }
        return new Provider(obj.get("min").getAsFloat(), obj.get("max").getAsFloat());
    }

    // A number provider, uniform between min and max (a number on its own is both).
    private record Provider(float min, float max) {
        int nextInt(class_5819 random) {
            int low = Math.round(min);
            int high = Math.round(max);
            return low >= high ? low : random.method_43048(high - low + 1) + low;
        }
    }

    private record Entry(class_1792 item, int weight, Provider count) {
        void generate(class_5819 random, Consumer<class_1799> consumer) {
            if (item == null) {
                return;
            }
            consumer.accept(new class_1799(item, count == null ? 1 : count.nextInt(random)));
        }
    }

    private record Pool(Provider rolls, List<Entry> entries) {
        // Bonus rolls scale with luck, which is never set here, so they add nothing.
        void generate(class_5819 random, Consumer<class_1799> consumer) {
            int count = rolls.nextInt(random);
            for (int i = 0; i < count; i++) {
                List<Entry> choices = new ArrayList<>();
                int total = 0;
                for (Entry entry : entries) {
                    if (entry.weight() > 0) {
                        choices.add(entry);
                        total += entry.weight();
                    }
                }
                if (choices.isEmpty()) {
                    continue;
                }
                if (choices.size() == 1) {
                    choices.get(0).generate(random, consumer);
                    continue;
                }
                int pick = random.method_43048(total);
                for (Entry entry : choices) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        entry.generate(random, consumer);
                        break;
                    }
                }
            }
        }
    }
}
