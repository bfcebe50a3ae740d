package dev.dorrario.alphabelow.world.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.dorrario.alphabelow.AlphaBelowMod;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public final class AlphaBelowSounds {
    /**
     * Every registration name below also serves as the path passed to AlphaBelowMod.id for its
     * matching id field.
     */
    private static final DeferredRegister<class_3414> SOUND_EVENTS =
        DeferredRegister.create("alpha_below", class_7924.field_41225);

    /**
     * Each id field is declared before its supplier, and the lambda reads it only when the event
     * is built. The id path and the registration name are written out separately, so renaming one
     * without the other would split them.
     */
    public static final class_2960 HURT_ID = AlphaBelowMod.id("hurt");
    public static final RegistrySupplier<class_3414> HURT = SOUND_EVENTS.register("hurt",
        () -> class_3414.method_47908(HURT_ID));

    public static final class_2960 MUSIC_ALPHA_GAME_ID = AlphaBelowMod.id("music.alpha_game");
    /**
     * Dotted names such as "music.alpha_game" are used unchanged both as the registration name and
     * as the id path.
     */
    public static final RegistrySupplier<class_3414> MUSIC_ALPHA_GAME = SOUND_EVENTS.register("music.alpha_game",
        () -> class_3414.method_47908(MUSIC_ALPHA_GAME_ID));

    public static final class_2960 VOYAGER_FOOTSTEP_ID = AlphaBelowMod.id("voyager.footstep");
    public static final RegistrySupplier<class_3414> VOYAGER_FOOTSTEP = SOUND_EVENTS.register("voyager.footstep",
        () -> class_3414.method_47908(VOYAGER_FOOTSTEP_ID));

    public static final class_2960 VOYAGER_SIGN_ID = AlphaBelowMod.id("voyager.sign");
    public static final RegistrySupplier<class_3414> VOYAGER_SIGN = SOUND_EVENTS.register("voyager.sign",
        () -> class_3414.method_47908(VOYAGER_SIGN_ID));

    public static final class_2960 TWO_CHAR_RUMBLE_ID = AlphaBelowMod.id("two_char.rumble");
    /**
     * The remaining pairs follow the same pattern, grouped by the prefix before the dot.
     */
    public static final RegistrySupplier<class_3414> TWO_CHAR_RUMBLE = SOUND_EVENTS.register("two_char.rumble",
        () -> class_3414.method_47908(TWO_CHAR_RUMBLE_ID));

    public static final class_2960 ALPHA_STEVE_WHISPER_ID = AlphaBelowMod.id("alpha_steve.whisper");
    public static final RegistrySupplier<class_3414> ALPHA_STEVE_WHISPER = SOUND_EVENTS.register("alpha_steve.whisper",
        () -> class_3414.method_47908(ALPHA_STEVE_WHISPER_ID));

    public static final class_2960 ALPHA_STEVE_STONE_TAP_ID = AlphaBelowMod.id("alpha_steve.stone_tap");
    public static final RegistrySupplier<class_3414> ALPHA_STEVE_STONE_TAP = SOUND_EVENTS.register("alpha_steve.stone_tap",
        () -> class_3414.method_47908(ALPHA_STEVE_STONE_TAP_ID));

    public static final class_2960 ALPHA_STEVE_PICK_BREAK_ID = AlphaBelowMod.id("alpha_steve.pick_break");
    public static final RegistrySupplier<class_3414> ALPHA_STEVE_PICK_BREAK = SOUND_EVENTS.register("alpha_steve.pick_break",
        () -> class_3414.method_47908(ALPHA_STEVE_PICK_BREAK_ID));

    private AlphaBelowSounds() {}

    public static void register() {
        // The suppliers above only run once this is called, so getting a sound earlier gives no
        // registered event.
        SOUND_EVENTS.register();
    }
}
