package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft's Heightmap (intermediary class_2902); not the real game. */
public class class_2902 {
    private final class_2791 chunk;
    private final class_2903 type;

    public class_2902(class_2791 chunk, class_2903 type) {
        this.chunk = chunk;
        this.type = type;
    }

    // Reads the chunk's stored blocks on every call, so it never goes stale.
    public int method_12603(int x, int z) {
        int bottom = this.chunk.method_31607();
        int top = bottom + this.chunk.method_31605();
        int worldX = this.chunk.method_12004().method_8326() + (x & 15);
        int worldZ = this.chunk.method_12004().method_8328() + (z & 15);
        Predicate<class_2680> predicate = this.type.method_16402();
        // Unlike the game, which keeps a packed array of heights updated as blocks change, this
        // scans down the column each time. A column with no matching block gives the chunk's
        // bottom Y.
        for (int y = top - 1; y >= bottom; y--) {
            class_2680 state = this.chunk.method_8320(new class_2338(worldX, y, worldZ));
            if (state != null && predicate.test(state)) {
                return y + 1;
            }
        }
        return bottom;
    }

    /** Stand-in for Heightmap.Type. */
    public enum class_2903 {
        field_13194,
        field_13202,
        field_13195,
        field_13200,
        field_13197,
        field_13203;

        public Predicate<class_2680> method_16402() {
            switch (this) {
                case field_13194:
                case field_13202:
                    return state -> !state.method_26215();
                case field_13195:
                case field_13200:
                    return class_2680::method_51366;
                case field_13197:
                    return class_2903::blocksMotion;
                default:
                    return state -> blocksMotion(state) && !(state.method_26204() instanceof class_2397);
            }
        }

        private static boolean blocksMotion(class_2680 state) {
            return state.method_51366() || !state.method_26227().method_15769();
        }
    }
}
