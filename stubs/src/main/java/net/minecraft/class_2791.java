package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Chunk (intermediary class_2791); not the real game. Keeps the block
 * states of one 16 by 16 column and its block entities.
 */
public class class_2791 implements class_1922 {
    private final class_1923 pos;
    private final int bottomY;
    private final int height;
    private final class_2680[] states;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** The host's generation progress: 0 new, 1 terrain done, 2 features done. */
    public int status;

    public class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
        this.states = new class_2680[16 * 16 * height];
        java.util.Arrays.fill(this.states, class_2246.field_10124.method_9564());
    }

    private int index(class_2338 pos) {
        int y = pos.method_10264() - this.bottomY;
        if (y < 0 || y >= this.height) {
            return -1;
        }
        return (y * 16 + (pos.method_10260() & 15)) * 16 + (pos.method_10263() & 15);
    }

    public class_1923 method_12004() {
        return this.pos;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int i = index(pos);
        return i < 0 ? class_2246.field_10124.method_9564() : this.states[i];
    }

    /** Sets the state and returns the one it replaced, or null when the position is out of range. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        int i = index(pos);
        if (i < 0) {
            return null;
        }
        class_2680 old = this.states[i];
        this.states[i] = state;
        return old;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return this.blockEntities.get(pos);
    }

    public void setBlockEntity(class_2338 pos, class_2586 blockEntity) {
        if (blockEntity == null) {
            this.blockEntities.remove(pos);
        } else {
            this.blockEntities.put(pos.method_10062(), blockEntity);
        }
    }

    /**
     * The worldgen heightmaps (WORLD_SURFACE_WG, OCEAN_FLOOR_WG) as the terrain left them, before
     * any feature: the game computes them during generation, so structures placed later in
     * generation still stand on the terrain rather than on what features built above it. A
     * generated chunk keeps none; a live query reads the blocks.
     */
    private int[][] generationHeights;

    public void keepGenerationHeightmaps() {
        this.generationHeights = new int[2][256];
        class_2902.class_2903[] types = {class_2902.class_2903.field_13194, class_2902.class_2903.field_13195};
        for (int t = 0; t < 2; t++) {
            class_2902 heightmap = new class_2902(this, types[t]);
            for (int i = 0; i < 256; i++) {
                this.generationHeights[t][i] = heightmap.method_12603(i & 15, i >> 4);
            }
        }
    }

    /** Heightmap sample as the game gives it: the y of the highest matching block. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return new class_2902(this, type).method_12603(x & 15, z & 15) - 1;
    }

    /** The same sample as generation sees it: a worldgen heightmap answers the kept terrain. */
    public int generationHeight(class_2902.class_2903 type, int x, int z) {
        int t = type == class_2902.class_2903.field_13194 ? 0 : type == class_2902.class_2903.field_13195 ? 1 : -1;
        if (t >= 0 && this.generationHeights != null) {
            return this.generationHeights[t][(z & 15) << 4 | (x & 15)] - 1;
        }
        return method_12005(type, x, z);
    }

    @Override
    public int method_31605() {
        return this.height;
    }

    @Override
    public int method_31607() {
        return this.bottomY;
    }
}
