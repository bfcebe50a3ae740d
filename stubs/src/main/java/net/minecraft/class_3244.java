package net.minecraft;

/** Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244); not the real game. */
public class class_3244 {
    // Prints what the client would do on receiving the packet.
    public void method_14364(class_2770 packet) {
        StringBuilder line = new StringBuilder("[sound] stop");
        line.append(' ').append(packet.method_12146() == null ? "all" : categoryName(packet.method_12146()));
        if (packet.method_12145() != null) {
            line.append(' ').append(packet.method_12145());
        }
        System.out.println(line);
    }

    static String categoryName(class_3419 category) {
        switch (category) {
            case field_15250: return "master";
            case field_15253: return "music";
            case field_15247: return "record";
            case field_15252: return "weather";
            case field_15245: return "block";
            case field_15251: return "hostile";
            case field_15254: return "neutral";
            case field_15248: return "player";
            case field_15256: return "ambient";
            case field_15246: return "voice";
            default: return category.name();
        }
    }
}
