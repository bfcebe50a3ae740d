package net.minecraft;

/** Stand-in for Minecraft's BlockView (intermediary class_1922); not the real game. */
public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    default class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** Walks the segment in steps of a twentieth of a block and stops at the first block that is not air or fluid. */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 delta = context.method_17747().method_1020(start);
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 20.0));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_243 at = start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(at);
            if (pos.equals(last)) {
                continue;
            }
            if (!method_8320(pos).method_26215() && method_8316(pos).method_15769()) {
                return new class_3965(at, last == null ? class_2350.field_11036 : side(last.method_10263() - pos.method_10263(),
                        last.method_10264() - pos.method_10264(), last.method_10260() - pos.method_10260()), pos, false);
            }
            last = pos;
        }
        class_243 end = context.method_17747();
        return class_3965.method_17778(end, side(-delta.field_1352, -delta.field_1351, -delta.field_1350), class_2338.method_49638(end));
    }

    /** The face whose outward axis best matches (dx, dy, dz): DOWN, UP, NORTH, SOUTH, WEST, EAST. */
    private static class_2350 side(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) {
            return dy < 0 ? class_2350.field_11033 : class_2350.field_11036;
        }
        if (az >= ax) {
            return dz < 0 ? class_2350.field_11043 : class_2350.field_11035;
        }
        return dx < 0 ? class_2350.field_11039 : class_2350.field_11034;
    }
}
