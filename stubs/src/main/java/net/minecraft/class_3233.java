package net.minecraft;

/**
 * Stand-in for Minecraft's ChunkRegion (intermediary class_3233); not the real game. The world as
 * a chunk being generated sees it: the chunk itself, and its neighbours with their terrain only;
 * the worldgen heightmaps answer the terrain kept from generation.
 */
public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_2791 center;

    public class_3233(class_3218 world, class_2791 center) {
        this.world = world;
        this.center = center;
    }

    private class_2791 chunkAt(class_2338 pos) {
        int cx = pos.method_10263() >> 4;
        int cz = pos.method_10260() >> 4;
        class_1923 c = this.center.method_12004();
        return cx == c.field_9181 && cz == c.field_9180 ? this.center : this.world.terrainChunk(cx, cz);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return chunkAt(pos).method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return chunkAt(pos).method_8321(pos);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return this.world.setBlockIn(chunkAt(pos), pos, state);
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return chunkAt(new class_2338(x, 0, z)).generationHeight(type, x, z) + 1;
    }

    @Override
    public class_3218 method_8410() {
        return this.world;
    }

    @Override
    public int method_31605() {
        return this.world.method_31605();
    }

    @Override
    public int method_31607() {
        return this.world.method_31607();
    }
}
