package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.world.spawn.AlphaSpawnContext;

import net.minecraft.class_1311;
import net.minecraft.class_1948;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Natural spawning spawns each group of a world inside AlphaSpawnContext for that world, so
 * AlphaSpawnSettingsMixin knows which world asks for spawn entries.
 */
@Mixin(class_1948.class)
public abstract class AlphaSpawnContextMixin {
    @Redirect(
        method = "spawn",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1948;spawnGroup(Lnet/minecraft/class_1311;Lnet/minecraft/class_3218;)V")
    )
    private static void alphaBelow$spawnInWorldContext(class_1311 group, class_3218 world) {
        AlphaSpawnContext.enter(world);
        try {
            class_1948.spawnGroup(group, world);
        } finally {
            // Left even when spawning throws, so the world never lingers on the thread.
            AlphaSpawnContext.leave();
        }
    }
}
