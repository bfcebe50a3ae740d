package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617); not the real game. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context. */
    final class class_5618 {
        final class_898 dispatcher;
        private final class_759 heldItemRenderer = new class_759();

        class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

        /** Builds the parts of a model layer, as the game's entity model loader bakes them. */
        public class_630 method_32167(class_5601 layer) {
            Map<String, class_630> parts = new HashMap<>();
            for (String part : layer.parts()) {
                parts.put(part, new class_630(Map.of()));
            }
            return new class_630(parts);
        }

        public class_759 method_43338() {
            return this.heldItemRenderer;
        }
    }
}
