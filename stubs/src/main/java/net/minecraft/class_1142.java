package net.minecraft;

/**
 * Stand-in for Minecraft's MusicTracker (intermediary class_1142): after a delay it plays the music
 * of the biome the player stands in, or the game's music where the biome names none; in the
 * stand-in music never ends by itself. Not the real game.
 */
public class class_1142 {
    private static final class_3414 GAME_MUSIC = class_3414.method_47908(new class_2960("music.game"));

    private final class_310 field_5576;
    private class_1113 field_5574;
    private int field_5572 = 100;

    public class_1142(class_310 client) {
        this.field_5576 = client;
    }

    public void method_18669() {
        if (this.field_5574 == null && this.field_5572-- <= 0) {
            class_3414 music = this.field_5576.field_1687.method_23753(this.field_5576.field_1724.method_24515())
                    .comp_349().music().orElse(GAME_MUSIC);
            this.field_5574 = new class_1109(music, class_3419.field_15253);
            this.field_5576.method_1483().method_4873(this.field_5574);
        }
    }

    public void method_4859() {
        if (this.field_5574 != null) {
            this.field_5576.method_1483().method_4870(this.field_5574);
            this.field_5574 = null;
        }
    }
}
