package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/** Stand-in for Minecraft's SignBlockEntity (intermediary class_2625); not the real game. */
public class class_2625 extends class_2586 {
    // In the order of class_1767's constants.
    private static final String[] COLOR_NAMES = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink",
            "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    private class_8242 frontText = blankText();
    private class_8242 backText = blankText();
    // The saved form of each side as last read from NBT; null once a side is set through method_49840.
    private class_2487 frontNbt;
    private class_2487 backNbt;
    private boolean waxed;

    public class_2625(class_2338 pos, class_2680 state) {
        super(class_2591.field_11911, pos, state);
    }

    private static class_8242 blankText() {
        return new class_8242(blankLines(), blankLines(), class_1767.field_7963, false);
    }

    private static class_2561[] blankLines() {
        return new class_2561[] {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()};
    }

    public boolean method_49840(class_8242 text, boolean front) {
        if (front) {
            if (text == frontText) {
                return false;
            }
            frontText = text;
            frontNbt = null;
            printFront();
        } else {
            if (text == backText) {
                return false;
            }
            backText = text;
            backNbt = null;
        }
        return true;
    }

    private void printFront() {
        System.out.println("[sign] " + field_11867.method_23854() + ": " + frontText);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("front_text")) {
            class_2487 side = nbt.method_10562("front_text");
            class_8242 parsed = parseSide(side);
            if (parsed != null) {
                frontText = parsed;
                frontNbt = side;
                printFront();
            }
        }
        if (nbt.method_10545("back_text")) {
            class_2487 side = nbt.method_10562("back_text");
            class_8242 parsed = parseSide(side);
            if (parsed != null) {
                backText = parsed;
                backNbt = side;
            }
        }
        this.waxed = nbt.method_10577("is_waxed");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Each side is written back only as it was last read, so a side set through method_49840,
        // or never read, is not saved at all, unlike the game, which encodes both sides' current
        // text on every save.
        if (frontNbt != null) {
            nbt.method_10566("front_text", frontNbt);
        }
        if (backNbt != null) {
            nbt.method_10566("back_text", backNbt);
        }
        nbt.method_10556("is_waxed", waxed);
    }

    // As in the game, a side needs exactly four message lines; otherwise it is rejected.
    private static class_8242 parseSide(class_2487 side) {
        class_2561[] messages = parseLines(side.method_10554("messages", 8));
        if (messages == null) {
            return null;
        }
        class_2561[] filtered = side.method_10545("filtered_messages") ? parseLines(side.method_10554("filtered_messages", 8)) : messages;
        if (filtered == null) {
            return null;
        }
        return new class_8242(messages, filtered, colorByName(side.method_10558("color")), side.method_10577("has_glowing_text"));
    }

    private static class_2561[] parseLines(class_2499 list) {
        if (list.size() != 4) {
            return null;
        }
        class_2561[] lines = new class_2561[4];
        for (int i = 0; i < 4; i++) {
            lines[i] = parseText(list.method_10608(i));
        }
        return lines;
    }

    private static class_2561 parseText(String json) {
        try {
            return fromJson(JsonParser.parseString(json));
        } catch (JsonParseException | IllegalStateException e) {
            return class_2561.method_43470(json);
        }
    }

    /**
     * Flattens a text component to plain text, unlike the game, which keeps its style and the
     * translate arguments under with; keys other than text, translate and extra, such as score or
     * keybind, give empty text here.
     */
    private static class_2561 fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return class_2561.method_43473();
        }
        if (element.isJsonPrimitive()) {
            return class_2561.method_43470(element.getAsString());
        }
        if (element.isJsonArray()) {
            StringBuilder out = new StringBuilder();
            for (JsonElement part : element.getAsJsonArray()) {
                out.append(fromJson(part).getString());
            }
            return class_2561.method_43470(out.toString());
        }
        JsonObject object = element.getAsJsonObject();
        StringBuilder out = new StringBuilder();
        if (object.has("translate")) {
            out.append(class_2561.method_43469(object.get("translate").getAsString()).getString());
        } else if (object.has("text")) {
            out.append(object.get("text").getAsString());
        }
        if (object.has("extra")) {
            for (JsonElement part : object.getAsJsonArray("extra")) {
                out.append(fromJson(part).getString());
            }
        }
        return class_2561.method_43470(out.toString());
    }

    private static class_1767 colorByName(String name) {
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            if (COLOR_NAMES[i].equals(name)) {
                return class_1767.values()[i];
            }
        }
        return class_1767.field_7963;
    }
}
