package dev.dorrario.alphabelow.world.teleport;

import dev.dorrario.alphabelow.AlphaBelowExpectPlatform;
import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dimension teleportation logic.
 *
 * <p>Players who fall two blocks below the floor of a world the config allows (y=-66 in the
 * overworld) are launched into Alpha.
 * Players who pass through the Alpha ceiling (y >= 128) are returned to the
 * overworld through AlphaBelowExpectPlatform.teleport, with effects played before departure.</p>
 */
public final class AlphaTeleportHandler {

    /** How far below its world's floor a player hits the teleport trigger (y=-66 in the overworld). */
    private static final double FLOOR_TRIGGER_DEPTH = 2.0;

    /** Y level above which an Alpha player hits the ceiling teleport trigger. */
    private static final int ALPHA_CEILING_Y = 128;

    /** How long to wait after returning to the overworld before checking for teleports again. */
    private static final int COOLDOWN_TICKS = 60;

    private static final Logger LOGGER = LoggerFactory.getLogger("AlphaBelow/VoidTransitions");

    /** Advancement granted for breaking through. */
    private static final net.minecraft.class_2960 ADVANCEMENT_ID =
            AlphaBelowMod.id("you_broke_through");

    /**
     * Set only through setDisabled. Disabling also empties cooldowns, so no player is still on
     * cooldown when checks resume.
     */
    private static boolean disabled = false;

    /** Per-player cooldown tracking. UUID -> remaining ticks. */
    private static final Map<UUID, Integer> cooldowns = new HashMap<>();

    /**
     * Static-only holder; never instantiated.
     */
    private AlphaTeleportHandler() {}

    /**
     * Registers the end-of-server-tick listener that checks all players
     * for dimension teleportation triggers.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(AlphaTeleportHandler::tick);
    }

    // ---------------------------------------------------------------
    // Tick logic
    // ---------------------------------------------------------------

    public static void tick(MinecraftServer server) {
        if (disabled) return;

        // Decay cooldowns
        var it = cooldowns.entrySet().iterator();
        // Decay runs before the player checks. A cooldown of 60 set during tick N keeps the player
        // skipped for ticks N+1 to N+59. The entry is removed at the start of tick N+60 and the
        // player is checked in that same tick. Entries for players who have left still count down
        // and are removed.
        while (it.hasNext()) {
            var entry = it.next();
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                it.remove();
            } else {
                entry.setValue(remaining);
            }
        }

        // Alpha and the worlds the config allows are checked; players in any other dimension are
        // ignored.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Skip players on cooldown
            if (cooldowns.containsKey(player.method_5667())) continue;

            // Skip spectators and sleeping players
            if (player.method_7325() || player.method_6113()) continue;

            var currentDim = player.method_37908().method_27983();

            if (currentDim.equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                // Inclusive: exactly 128 triggers. Arrival at 121 is 7 blocks below this, so
                // arriving alone cannot send a player back.
                if (player.method_23318() >= ALPHA_CEILING_Y) {
                    debugTransition(player, "Alpha ceiling -> overworld");
                    teleportToOverworld(player);
                }
            } else if (AlphaBelowConfig.getInstance().allowsVoidTeleportFrom(currentDim)) {
                // Inclusive: a player at exactly -66 in the overworld already triggers.
                if (player.method_23318() <= player.method_37908().method_31607() - FLOOR_TRIGGER_DEPTH) {
                    debugTransition(player, currentDim.method_29177() + " floor -> Alpha");
                    teleportToAlpha(player);
                }
            }
        }
    }

    // ---------------------------------------------------------------
    // Overworld → Alpha
    // ---------------------------------------------------------------

    private static void teleportToAlpha(class_3222 player) {
        // If Alpha is not available, nothing happens, not even the effects.
        class_3218 alphaWorld = player.method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alphaWorld == null) return;

        // Taken before teleporting, so the player arrives in the same column and the ceiling is
        // cleared above that column.
        double x = player.method_23317();
        double z = player.method_23321();

        // Play overworld pre-departure effects
        playOverworldBreakthroughEffects(player);

        // Clear any rides before teleporting
        if (player.method_5765()) {
            player.method_5848();
        }

        // Teleport just below the Alpha ceiling so the player can fall naturally.
        net.minecraft.class_5454 target = new net.minecraft.class_5454(
                new net.minecraft.class_243(x, 121, z),
                net.minecraft.class_243.field_1353,
                player.method_36454(),
                player.method_36455()
        );

        // The effects above cast the player's current world, so they must run before this call
        // while the player is still in the departure world. No cooldown is set on this route.
        class_3222 teleported = AlphaBelowExpectPlatform.teleport(player, alphaWorld, target);
        // A null result skips only the second dismount and the advancement; the ceiling is still
        // cleared.
        if (teleported != null) {
            teleported.method_5848();
            grantBreakthroughAdvancement(teleported);
        }

        // Clear bedrock above arrival point
        clearCeilingAt(alphaWorld,
                net.minecraft.class_3532.method_15357(x),
                net.minecraft.class_3532.method_15357(z));
    }

    // ---------------------------------------------------------------
    // Alpha → Overworld
    // ---------------------------------------------------------------

    private static void teleportToOverworld(class_3222 player) {
        class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
        // If the overworld cannot be found, nothing happens, not even the effects.
        if (overworld == null) return;

        double x = player.method_23317();
        double z = player.method_23321();
        // The block column used to centre the arrival pocket.
        int bx = net.minecraft.class_3532.method_15357(x);
        int bz = net.minecraft.class_3532.method_15357(z);

        // Play Alpha-departure effects
        playAlphaReturnEffects(player);

        // Clear rides
        if (player.method_5765()) {
            player.method_5848();
        }

        // Pre-clear the arrival zone
        clearBedrockPocketAt(overworld, bx, bz);

        // Arrive in the cleared pocket at y=-60, standing on the stone floor at y=-61.
        net.minecraft.class_5454 target = new net.minecraft.class_5454(
                new net.minecraft.class_243(x, -60, z),
                net.minecraft.class_243.field_1353,
                player.method_36454(),
                player.method_36455()
        );

        // The pocket is built before this call so the player never lands inside blocks. Arrival at
        // -60 is 6 blocks above the -66 trigger and rests on the stone at -61, so the player does
        // not fall straight back into Alpha.
        class_3222 teleported = AlphaBelowExpectPlatform.teleport(player, overworld, target);
        // The cooldown below is set whether or not this returned null. It is keyed by the UUID of
        // the player object passed in.
        if (teleported != null) {
            teleported.method_5848();
        }

        // Set cooldown to prevent immediate re-teleport
        cooldowns.put(player.method_5667(), COOLDOWN_TICKS);
    }

    // ---------------------------------------------------------------
    // World modification helpers
    // ---------------------------------------------------------------

    /**
     * Clears a 3x3 air pocket at y=-60..-59 around the specified column and
     * places a stone floor at y=-61, so returning players do not get stuck.
     */
    private static void clearBedrockPocketAt(class_3218 overworld, int cx, int cz) {
        // Each of the 3x3 columns gets 2 air blocks and a stone floor, 18 air and 9 stone in
        // total. Existing blocks are overwritten without being checked.
        net.minecraft.class_2338.class_2339 pos = new net.minecraft.class_2338.class_2339();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Clear pocket: y=-60..-59
                for (int y = -60; y <= -59; y++) {
                    pos.method_10103(cx + dx, y, cz + dz);
                    overworld.method_8652(pos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                }
                // Ensure solid floor at y=-61
                pos.method_10103(cx + dx, -61, cz + dz);
                // Stone is placed even where the floor was already solid.
                overworld.method_8652(pos, net.minecraft.class_2246.field_10340.method_9564(), 3);
            }
        }
    }

    /**
     * Removes any Alpha ceiling bedrock in a 3x3 column at the given
     * coordinates for the Y range 123-127.
     */
    private static void clearCeilingAt(class_3218 alphaWorld, int cx, int cz) {
        // Checks 3x3 columns over y=123..127, 45 positions. Only blocks matching field_9987 become
        // air; anything else is left. All of these layers lie above the 121 arrival height and
        // below the 128 trigger.
        net.minecraft.class_2338.class_2339 pos = new net.minecraft.class_2338.class_2339();
        for (int x = cx - 1; x <= cx + 1; x++) {
            for (int z = cz - 1; z <= cz + 1; z++) {
                for (int y = 123; y <= 127; y++) {
                    pos.method_10103(x, y, z);
                    if (alphaWorld.method_8320(pos).method_27852(net.minecraft.class_2246.field_9987)) {
                        alphaWorld.method_8652(pos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    /** Logs a transition when the config's debugVoidTransitions is on. */
    private static void debugTransition(class_3222 player, String transition) {
        if (AlphaBelowConfig.getInstance().debugVoidTransitions) {
            LOGGER.info("{}: {} at y={}", transition, player.method_5667(), player.method_23318());
        }
    }

    // ---------------------------------------------------------------
    // Public disable toggle
    // ---------------------------------------------------------------

    /** Disables or enables the tick-based teleportation checks. */
    public static void setDisabled(boolean disabled) {
        AlphaTeleportHandler.disabled = disabled;
        if (disabled) {
            // With cooldowns emptied, every player is checked on the first tick after re-enabling.
            cooldowns.clear();
        }
    }

    // ---------------------------------------------------------------
    // Effects
    // ---------------------------------------------------------------

    /**
     * Simple particle and sound burst at the player's current location when
     * they fall through the floor of an allowed world. Also applies status effects
     * for the transition.
     */
    public static void playOverworldBreakthroughEffects(class_3222 player) {
        // The cast assumes the player's current world is a class_3218; callers run this before
        // teleporting, so it is the departure world.
        class_3218 overworld = (class_3218) player.method_37908();
        double x = player.method_23317();
        double z = player.method_23321();

        // Pre-departure sounds and particles
        overworld.method_8396(null, player.method_24515(),
                net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15245, 0.6f, 0.25f);
        overworld.method_8396(null, player.method_24515(),
                net.minecraft.class_3417.field_23117.comp_349(),
                net.minecraft.class_3419.field_15245, 1.0f, 0.4f);
        overworld.method_14199(
                net.minecraft.class_2398.field_22247,
                x, player.method_23318(), z,
                30, 1.0, 0.5, 1.0, 0.01);
        overworld.method_14199(
                net.minecraft.class_2398.field_11251,
                x, player.method_23318(), z,
                40, 0.5, 0.5, 0.5, 0.05);

        // Disorientation effects
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_38092, 60, 0, false, false, false));
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5906, 300, 0, false, false, true));
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5907, 100, 4, false, false, false));
    }

    /**
     * Simple particle and sound burst at the player's current location when
     * they pass through the Alpha ceiling (y >= 128).
     */
    public static void playAlphaReturnEffects(class_3222 player) {
        // The cast assumes the player's current world is a class_3218; it is called before
        // teleporting, so this is Alpha.
        class_3218 alphaWorld = (class_3218) player.method_37908();
        double x = player.method_23317();
        double z = player.method_23321();

        // Pre-departure sounds and particles
        alphaWorld.method_8396(null, player.method_24515(),
                net.minecraft.class_3417.field_14671, net.minecraft.class_3419.field_15245, 0.5f, 0.3f);
        alphaWorld.method_8396(null, player.method_24515(),
                net.minecraft.class_3417.field_23117.comp_349(),
                net.minecraft.class_3419.field_15245, 0.8f, 0.5f);
        alphaWorld.method_14199(
                net.minecraft.class_2398.field_23190,
                x, player.method_23318(), z,
                40, 0.4, 0.4, 0.4, 0.05);
        alphaWorld.method_14199(
                net.minecraft.class_2398.field_17430,
                x, player.method_23318(), z,
                20, 0.3, 0.2, 0.3, 0.02);

        // Disorientation effects for returning players
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_38092, 40, 0, false, false, false));
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5906, 300, 0, false, false, true));
        player.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5907, 100, 4, false, false, false));
    }

    // ---------------------------------------------------------------
    // Advancements
    // ---------------------------------------------------------------

    /**
     * Grants the "you_broke_through" advancement to the player if they
     * haven't already earned it.
     */
    public static void grantBreakthroughAdvancement(class_3222 player) {
        var server = player.method_5682();
        // With no server, nothing is granted.
        if (server == null) return;

        var advancement = server.method_3851().method_12896(ADVANCEMENT_ID);
        // If the id does not resolve, nothing is granted.
        if (advancement == null) return;

        net.minecraft.class_167 progress = player.method_14236()
                .method_12882(advancement);

        if (progress.method_740()) return; // Already earned

        // Awards each criterion the progress reports in one pass, so a single call completes the
        // advancement.
        for (String criterion : progress.method_731()) {
            player.method_14236().method_12878(advancement, criterion);
        }
    }
}
