/*
 * Pairs each sound id from AlphaBelowMod.id with a class_3414 built from that same id by
 * class_3414.method_47908. The fields are created at class initialization but are passed to
 * class_2378.method_10230 with class_7923.field_41172 only when register() runs. Code that reads
 * them before that gets objects that have not gone through that call.
 */
package dev.dorrario.alphabelow.world.registry;

import dev.dorrario.alphabelow.AlphaBelowMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class AlphaBelowSounds {
    /**
     * Each id is kept as its own field so register() can reuse the exact key the sound was built
     * from.
     */
    public static final class_2960 HURT_ID = AlphaBelowMod.id("hurt");
    public static final class_3414 HURT = class_3414.method_47908(HURT_ID);
    public static final class_2960 MUSIC_ALPHA_GAME_ID = AlphaBelowMod.id("music.alpha_game");
    public static final class_3414 MUSIC_ALPHA_GAME = class_3414.method_47908(MUSIC_ALPHA_GAME_ID);

    public static final class_2960 VOYAGER_FOOTSTEP_ID = AlphaBelowMod.id("voyager.footstep");
    public static final class_3414 VOYAGER_FOOTSTEP = class_3414.method_47908(VOYAGER_FOOTSTEP_ID);

    public static final class_2960 VOYAGER_SIGN_ID = AlphaBelowMod.id("voyager.sign");
    public static final class_3414 VOYAGER_SIGN = class_3414.method_47908(VOYAGER_SIGN_ID);

    public static final class_2960 TWO_CHAR_RUMBLE_ID = AlphaBelowMod.id("two_char.rumble");
    public static final class_3414 TWO_CHAR_RUMBLE = class_3414.method_47908(TWO_CHAR_RUMBLE_ID);

    private AlphaBelowSounds() {
    }

    public static void register() {
        // Each call pairs an id field with the sound built from it, keeping the two keys equal; a
        // new sound needs both a field pair above and a line here.
        class_2378.method_10230(class_7923.field_41172, HURT_ID, HURT);
        class_2378.method_10230(class_7923.field_41172, MUSIC_ALPHA_GAME_ID, MUSIC_ALPHA_GAME);
        class_2378.method_10230(class_7923.field_41172, VOYAGER_FOOTSTEP_ID, VOYAGER_FOOTSTEP);
        class_2378.method_10230(class_7923.field_41172, VOYAGER_SIGN_ID, VOYAGER_SIGN);
        class_2378.method_10230(class_7923.field_41172, TWO_CHAR_RUMBLE_ID, TWO_CHAR_RUMBLE);
    }
}
