package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.world.spawn.AlphaSpawnContext;

import net.minecraft.class_1311;
import net.minecraft.class_1948;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Natural spawning spawns each group in a chunk of a world inside AlphaSpawnContext for that world, so
 * AlphaSpawnSettingsMixin knows which world asks for spawn entries.
 */
@Mixin(class_1948.class)
public abstract class AlphaSpawnContextMixin {
    @Redirect(
        method = "method_27821",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1948;method_8663(Lnet/minecraft/class_1311;Lnet/minecraft/class_3218;Lnet/minecraft/class_2818;Lnet/minecraft/class_1948$class_5261;Lnet/minecraft/class_1948$class_5259;)V")
    )
    private static void alphaBelow$spawnInWorldContext(class_1311 group, class_3218 world, class_2818 chunk,
                                                       class_1948.class_5261 checker, class_1948.class_5259 runner) {
        AlphaSpawnContext.enter(world);
        try {
            class_1948.method_8663(group, world, chunk, checker, runner);
        } finally {
            // Left even when spawning throws, so the world never lingers on the thread.
            AlphaSpawnContext.leave();
        }
    }
}
