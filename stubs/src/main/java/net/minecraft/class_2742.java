package net.minecraft;

/** Stand-in for Minecraft's BedPart (intermediary class_2742); not the real game. */
public enum class_2742 {
    field_12560("head"), field_12557("foot");

    private final String name;

    class_2742(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
