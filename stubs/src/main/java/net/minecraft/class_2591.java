package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's BlockEntityType (intermediary class_2591); not the real game. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = register("chest", class_2592.method_20528(class_2595::new, class_2246.field_10034));
    public static final class_2591<class_3866> field_11903 = register("furnace", class_2592.method_20528(class_3866::new, class_2246.field_10181));
    public static final class_2591<class_2625> field_11911 = register("sign", class_2592.method_20528(class_2625::new, class_2246.signBlocks()));

    private final Set<class_2248> blocks;

    private class_2591(Set<class_2248> blocks) {
        this.blocks = blocks;
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2592<T> builder) {
        return class_2378.method_10230(class_7923.field_41181, new class_2960("minecraft", id), builder.method_11034(null));
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41181.method_10221(this);
        return "BlockEntityType{" + (id != null ? id : blocks) + "}";
    }

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** Stand-in for BlockEntityType.Builder. */
    public static final class class_2592<T extends class_2586> {
        private final Set<class_2248> blocks;

        private class_2592(Set<class_2248> blocks) {
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            // The factory argument is dropped here, unlike the game's builder, which keeps it so
            // the type can create its block entities; a type built by this stub has no factory.
            return new class_2592<>(Set.of(blocks));
        }

        // The game passes a DataFixerUpper type here; the stand-in has none, so it is ignored.
        public class_2591<T> method_11034(Object dataFixerType) {
            return new class_2591<>(blocks);
        }
    }
}
