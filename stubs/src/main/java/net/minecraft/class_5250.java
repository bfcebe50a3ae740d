package net.minecraft;

/** Stand-in for Minecraft's MutableText (intermediary class_5250); not the real game. */
public class class_5250 implements class_2561 {
    // Either a literal, or a translation key with its arguments.
    final String literal;
    final String key;
    final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        StringBuilder out = new StringBuilder(class_2477.translate(key));
        for (Object arg : args) {
            out.append(' ').append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
        }
        return out.toString();
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(literal, key, args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
