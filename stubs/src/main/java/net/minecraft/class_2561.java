package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.Message;

/** Stand-in for Minecraft's Text (intermediary class_2561); not the real game. */
public interface class_2561 extends Message {
    class_5250 method_27661();

    static class_5250 method_43470(String string) {
        return new class_5250(string, null, null);
    }

    // getString() gives the key's translation where the client loaded one (else the key), followed by the arguments if any.
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args.clone());
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43473() {
        return new class_5250("", null, null);
    }

    /** Stand-in for Text.Serializer. */
    public static class class_2562 {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        public static String method_10867(class_2561 text) {
            return GSON.toJson(toJsonObject(text));
        }

        /**
         * Only text, or translate with its with array, is written here; the game's serializer also
         * writes the style and any sibling texts under extra.
         */
        private static JsonObject toJsonObject(class_2561 text) {
            JsonObject json = new JsonObject();
            if (text instanceof class_5250 mutable && mutable.key != null) {
                json.addProperty("translate", mutable.key);
                if (mutable.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : mutable.args) {
                        if (arg instanceof class_2561 argText) {
                            with.add(toJsonObject(argText));
                        } else {
                            with.add(String.valueOf(arg));
                        }
                    }
                    json.add("with", with);
                }
            } else {
                json.addProperty("text", text.getString());
            }
            return json;
        }
    }
}
