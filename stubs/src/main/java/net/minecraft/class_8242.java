package net.minecraft;

/** Stand-in for Minecraft's SignText (intermediary class_8242); not the real game. */
public final class class_8242 {
    private final class_2561[] messages;
    private final class_2561[] filteredMessages;
    private final class_1767 color;
    private final boolean glowing;

    // As in the game, the second array is the filtered copy of the same four lines, not the back side.
    public class_8242(class_2561[] messages, class_2561[] filteredMessages, class_1767 color, boolean glowing) {
        this.messages = messages.clone();
        this.filteredMessages = filteredMessages.clone();
        this.color = color;
        this.glowing = glowing;
    }

    // The four lines, each quoted, as the host prints a sign.
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (class_2561 line : messages) {
            out.append(out.length() > 0 ? " " : "").append('"').append(line.getString()).append('"');
        }
        return out.toString();
    }
}
