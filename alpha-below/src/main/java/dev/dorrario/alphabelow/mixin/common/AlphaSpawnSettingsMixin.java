/*
 * Swaps spawn data that class_5483 returns while AlphaSpawnContext.shouldInjectOverworldSpawns is
 * true. getSpawnEntries hands back the group's pool from AlphaOverworldSpawnPools when
 * method_34993 holds for the vanilla result and not for the pool. getCreatureSpawnProbability
 * raises any value at or below zero to PLAINS_CREATURE_SPAWN_PROBABILITY. When the flag is false,
 * both calls return vanilla values.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.world.spawn.AlphaOverworldSpawnPools;
import dev.dorrario.alphabelow.world.spawn.AlphaSpawnContext;

import net.minecraft.class_1311;
import net.minecraft.class_5483;
import net.minecraft.class_6012;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5483.class)
public abstract class AlphaSpawnSettingsMixin {
    @Inject(method = "getSpawnEntries", at = @At("RETURN"), cancellable = true)
    private void alphaBelow$injectOverworldSpawnEntries(
        class_1311 spawnGroup,
        CallbackInfoReturnable<class_6012<class_5483.class_1964>> cir
    ) {
        if (!AlphaSpawnContext.shouldInjectOverworldSpawns()) {
            return;
        }

        class_6012<class_5483.class_1964> vanilla = cir.getReturnValue();
        // A vanilla result for which method_34993 is false is kept as is, so the pool never
        // overrides it.
        if (!vanilla.method_34993()) {
            return;
        }

        class_6012<class_5483.class_1964> replacement = AlphaOverworldSpawnPools.getPool(spawnGroup);
        // The pool is tested the same way, so a group whose pool also satisfies method_34993 keeps
        // the vanilla result.
        if (!replacement.method_34993()) {
            cir.setReturnValue(replacement);
        }
    }

    @Inject(method = "getCreatureSpawnProbability", at = @At("RETURN"), cancellable = true)
    private void alphaBelow$injectCreatureSpawnProbability(CallbackInfoReturnable<Float> cir) {
        if (!AlphaSpawnContext.shouldInjectOverworldSpawns()) {
            return;
        }

        // Because the hook runs at RETURN, it sees vanilla's value. For example, 0.0F becomes the
        // plains constant, while 0.1F is left unchanged.
        if (cir.getReturnValue() <= 0.0F) {
            cir.setReturnValue(AlphaOverworldSpawnPools.PLAINS_CREATURE_SPAWN_PROBABILITY);
        }
    }
}
