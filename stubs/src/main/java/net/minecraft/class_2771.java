package net.minecraft;

/** Stand-in for Minecraft's SlabType (intermediary class_2771); not the real game. */
public enum class_2771 {
    field_12679("top"), field_12681("bottom"), field_12682("double");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
