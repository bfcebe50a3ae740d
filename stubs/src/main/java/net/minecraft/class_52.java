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
            pools.add(new Pool(number(pool.get("rolls")), conditions(pool), entries));
        }
        return new class_52(pools);
    }

    private static Entry parseEntry(JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        class_1792 item = null;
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
        boolean add = false;
        for (JsonElement f : array(json, "functions")) {
            JsonObject function = f.getAsJsonObject();
            String name = function.get("function").getAsString();
            if (name.equals("minecraft:set_count") || name.equals("set_count")) {
                count = number(function.get("count"));
                add = function.has("add") && function.get("add").getAsBoolean();
            }
        }
        return new Entry(item, weight, count, add, conditions(json));
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static List<Float> conditions(JsonObject json) {
        List<Float> chances = new ArrayList<>();
        for (JsonElement c : array(json, "conditions")) {
            JsonObject condition = c.getAsJsonObject();
            String name = condition.get("condition").getAsString();
            if (name.equals("minecraft:random_chance") || name.equals("random_chance")) {
                chances.add(condition.get("chance").getAsFloat());
            } else {
                throw new JsonParseException("Unsupported loot condition " + name);
            }
        }
        return chances;
    }

    private static Provider number(JsonElement json) {
        if (json == null) {
            return new Provider(0, 0, 0);
        }
        if (json.isJsonPrimitive()) {
            float value = json.getAsFloat();
            return new Provider(0, value, value);
        }
        JsonObject obj = json.getAsJsonObject();
        String type = obj.has("type") ? obj.get("type").getAsString() : "minecraft:uniform";
        return switch (type) {
            case "minecraft:constant", "constant" -> new Provider(0, obj.get("value").getAsFloat(), 0);
            case "minecraft:uniform", "uniform" -> new Provider(1, obj.get("min").getAsFloat(), obj.get("max").getAsFloat());
            case "minecraft:binomial", "binomial" -> new Provider(2, obj.get("n").getAsFloat(), obj.get("p").getAsFloat());
            default -> throw new JsonParseException("Unsupported number provider " + type);
        };
    }

    private static boolean passes(List<Float> chances, class_5819 random) {
        for (float chance : chances) {
            if (random.method_43057() >= chance) {
                return false;
            }
        }
        return true;
    }

    // A number provider: kind 0 constant (a), 1 uniform between a and b, 2 binomial with n = a, p = b.
    private record Provider(int kind, float a, float b) {
        int nextInt(class_5819 random) {
            return switch (kind) {
                case 1 -> {
                    int min = Math.round(a);
                    int max = Math.round(b);
                    yield min >= max ? min : random.method_43048(max - min + 1) + min;
                }
                case 2 -> {
                    int hits = 0;
                    for (int i = 0; i < Math.round(a); i++) {
                        if (random.method_43057() < b) {
                            hits++;
                        }
                    }
                    yield hits;
                }
                default -> Math.round(a);
            };
        }
    }

    private record Entry(class_1792 item, int weight, Provider count, boolean add, List<Float> conditions) {
        void generate(class_5819 random, Consumer<class_1799> consumer) {
            if (item == null) {
                return;
            }
            int n = count == null ? 1 : add ? 1 + count.nextInt(random) : count.nextInt(random);
            consumer.accept(new class_1799(item, n));
        }
    }

    private record Pool(Provider rolls, List<Float> conditions, List<Entry> entries) {
        // Bonus rolls scale with luck, which is never set here, so they add nothing.
        void generate(class_5819 random, Consumer<class_1799> consumer) {
            if (!passes(conditions, random)) {
                return;
            }
            int count = rolls.nextInt(random);
            for (int i = 0; i < count; i++) {
                List<Entry> choices = new ArrayList<>();
                int total = 0;
                for (Entry entry : entries) {
                    if (passes(entry.conditions(), random) && entry.weight() > 0) {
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
