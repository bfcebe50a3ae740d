package net.minecraft;

/** Stand-in for Minecraft's BlockEntityRenderDispatcher (intermediary class_824): draws a block entity through its renderer, lit by the light at its block; the chest's renderer is the one the stand-in has. Not the real game. */
public class class_824 {
    private final class_826 chestRenderer = new class_826();

    public <E extends class_2586> void method_3555(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        if (blockEntity.method_11017() == class_2591.field_11914) {
            class_1937 world = blockEntity.method_10997();
            int light = world != null ? class_761.method_23794(world, blockEntity.method_11016()) : 15728880;
            this.chestRenderer.method_3569(blockEntity, tickDelta, matrices, vertexConsumers, light, class_4608.field_21444);
        }
    }
}
