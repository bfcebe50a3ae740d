/*
 * Provides static predicates that decide whether Alpha World rules apply to an entity or player.
 * Each builds on isInAlpha, which is false for null and otherwise compares the entity's world key
 * with ALPHA_WORLD_KEY.
 */
package dev.dorrario.alphabelow;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public final class AlphaDimensionRules {
    private AlphaDimensionRules() {
    }

    public static boolean isInAlpha(class_1297 entity) {
        return entity != null && entity.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    public static boolean usesAlphaSurvival(class_1657 player) {
        return isInAlpha(player) && AlphaBelowConfig.getInstance().alphaGameplayMechanics;
    }

    /**
     * Narrower than survival, because it also requires method_7337 and method_7325 to be false.
     */
    public static boolean usesAlphaArmorHud(class_1657 player) {
        return usesAlphaSurvival(player) && !player.method_7337() && !player.method_7325();
    }

    /**
     * Evaluates the same condition as usesAlphaSurvival.
     */
    public static boolean usesAlphaCombat(class_1657 player) {
        return isInAlpha(player) && AlphaBelowConfig.getInstance().alphaGameplayMechanics;
    }

}
