/*
 * Fills every chunk with the same flat column from y -64 up to y 63, chosen per height by stateAt,
 * which method_26261 also uses to build its column, so both agree. Its biome source gives the one
 * biome handle it is given for any position. The height query gives 64 for every column. The three
 * other generation hooks do nothing, and both codec getters throw.
 */
package net.minecraft.server;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import com.mojang.serialization.Codec;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6544;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

/**
 * The stand-in server's plain overworld generator (not the game's): bedrock at y -64, stone up to
 * y 59, three layers of dirt and grass on top at y 63, in one plains biome.
 */
final class OverworldGenerator extends class_2794 {
    private static final int SURFACE_Y = 63;

    OverworldGenerator(class_6880<class_1959> plains) {
        super(new class_1966() {
            @Override
            protected Codec<? extends class_1966> method_28442() {
                throw new UnsupportedOperationException("the stand-in overworld is not saved");
            }

            @Override
            protected java.util.stream.Stream<class_6880<class_1959>> method_49494() {
                return java.util.stream.Stream.of(plains);
            }

            @Override
            public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
                return plains;
            }
        });
    }

    private static class_2680 stateAt(int y) {
        if (y == -64) {
            return class_2246.field_9987.method_9564();
        }
        if (y < SURFACE_Y - 3) {
            return class_2246.field_10340.method_9564();
        }
        return y < SURFACE_Y ? class_2246.field_10566.method_9564() : class_2246.field_10219.method_9564();
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        throw new UnsupportedOperationException("the stand-in overworld is not saved");
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig,
                                                      class_5138 structureAccessor, class_2791 chunk) {
        int x0 = chunk.method_12004().method_8326();
        int z0 = chunk.method_12004().method_8328();
        for (int y = -64; y <= SURFACE_Y; y++) {
            class_2680 state = stateAt(y);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    chunk.method_12010(new class_2338(x0 + x, y, z0 + z), state, false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
                             class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12104() {
        return 384;
    }

    @Override
    public int method_16398() {
        return SURFACE_Y;
    }

    @Override
    public int method_33730() {
        return -64;
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return SURFACE_Y + 1;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        class_2680[] column = new class_2680[SURFACE_Y + 65];
        for (int y = -64; y <= SURFACE_Y; y++) {
            column[y + 64] = stateAt(y);
        }
        return new class_4966(-64, column);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
