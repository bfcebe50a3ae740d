package net.minecraft;

/** Stand-in for Minecraft's EquipmentSlot (intermediary class_1304); not the real game. */
public enum class_1304 {
    // Only the armor slots; the index is the slot's place among the armor slots.
    field_6166(0, "feet"),
    field_6172(1, "legs"),
    field_6174(2, "chest"),
    field_6169(3, "head");

    private final int entityId;
    private final String name;

    class_1304(int entityId, String name) {
        this.entityId = entityId;
        this.name = name;
    }

    public int method_5927() {
        return entityId;
    }

    @Override
    public String toString() {
        return name;
    }
}
