package net.minecraft;

/** Stand-in for Minecraft's WorldView (intermediary class_4538); not the real game. */
public interface class_4538 extends class_1920 {
    /** Top y of the column for the heightmap type: one above its highest matching block. */
    int method_8624(class_2902.class_2903 type, int x, int z);

    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** Sky light only: 15 where nothing but air stands above, 0 under cover. */
    default int method_8314(class_1944 type, class_2338 pos) {
        if (type != class_1944.field_9284) {
            return 0;
        }
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13202, pos.method_10263(), pos.method_10260()) ? 15 : 0;
    }

    default int method_22339(class_2338 pos) {
        return method_8314(class_1944.field_9284, pos);
    }
}
