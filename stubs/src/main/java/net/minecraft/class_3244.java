package net.minecraft;

/** Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244); not the real game. */
public class class_3244 {
    // Prints what the client would do on receiving the packet.
    public void method_14364(class_2770 packet) {
        StringBuilder line = new StringBuilder("[sound] stop");
        line.append(' ').append(packet.method_12146() == null ? "all" : packet.method_12146().method_14840());
        if (packet.method_12145() != null) {
            line.append(' ').append(packet.method_12145());
        }
        System.out.println(line);
    }
}
