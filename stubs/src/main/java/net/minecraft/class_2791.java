package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Chunk (intermediary class_2791); not the real game. Keeps the block
 * states of one 16 by 16 column and its block entities, and the blocks changed since its generation
 * (which, with the block entities, are what the world saves of it).
 */
public class class_2791 implements class_1922 {
    private final class_1923 pos;
    private final int bottomY;
    private final int height;
    private final class_2680[] states;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** The host's generation progress: 0 new, 1 terrain done, 2 features done. */
    public int status;
    /** The blocks the world changed after generation (its [block] changes), by position. */
    final Map<class_2338, class_2680> changed = new LinkedHashMap<>();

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

    /** What the world saves of this chunk: its changed blocks, and its block entities' data through method_11007. */
    class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.method_10544("Pos", this.pos.method_8324());
        class_2499 blocks = new class_2499();
        this.changed.forEach((at, state) -> {
            class_2487 block = new class_2487();
            block.method_10544("Pos", at.method_10063());
            block.method_10582("Name", state.method_26204().id().toString());
            class_2487 properties = new class_2487();
            for (class_2769<?> property : state.method_26204().stateProperties()) {
                properties.method_10582(property.method_11899(), class_2680.valueName(property, state.method_11654(property)));
            }
            block.method_10566("Properties", properties);
            blocks.add(block);
        });
        nbt.method_10566("Blocks", blocks);
        class_2499 blockEntities = new class_2499();
        this.blockEntities.forEach((at, blockEntity) -> {
            class_2487 data = blockEntity.method_38244();
            data.method_10569("x", at.method_10263());
            data.method_10569("y", at.method_10264());
            data.method_10569("z", at.method_10260());
            blockEntities.add(data);
        });
        nbt.method_10566("block_entities", blockEntities);
        return nbt;
    }

    /**
     * Puts back what the last run saved, on the chunk generated again, as the game reads a chunk
     * from disk: no block's own handling runs, and each block entity is made anew by its block and
     * reads its data through method_11014.
     */
    void restore(class_2487 nbt, class_1937 world) {
        for (class_2520 tag : nbt.method_10554("Blocks", 10)) {
            class_2487 block = (class_2487) tag;
            class_2680 state = class_7923.field_41175.method_10223(new class_2960(block.method_10558("Name"))).method_9564();
            for (class_2769<?> property : state.method_26204().stateProperties()) {
                state = state.with(property.method_11899(), block.method_10562("Properties").method_10558(property.method_11899()));
            }
            class_2338 at = class_2338.method_10092(block.method_10537("Pos"));
            method_12010(at, state, false);
            setBlockEntity(at, null);
            this.changed.put(at, state);
        }
        for (class_2520 tag : nbt.method_10554("block_entities", 10)) {
            class_2487 data = (class_2487) tag;
            class_2338 at = new class_2338(data.method_10550("x"), data.method_10550("y"), data.method_10550("z"));
            class_2680 state = method_8320(at);
            // A block entity whose block is not there again (one a silent /place made) has nothing to go back to.
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(at, state);
                blockEntity.method_31662(world);
                blockEntity.method_11014(data);
                setBlockEntity(at, blockEntity);
            }
        }
    }
}
