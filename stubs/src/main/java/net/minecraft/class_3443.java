package net.minecraft;

/** Stand-in for Minecraft's StructurePiece (intermediary class_3443); not the real game. */
public abstract class class_3443 {
    protected int field_15316;
    protected class_3341 field_15315;
    private class_2350 facing;

    /**
     * The piece type is ignored here, whereas the game keeps it in the piece so the piece can be
     * saved under its type.
     */
    protected class_3443(class_3773 type, int chainLength, class_3341 boundingBox) {
        this.field_15316 = chainLength;
        this.field_15315 = boundingBox;
    }

    // The saved piece: "GD" chain length, "BB*" box corners, "O" horizontal facing id (-1 for none).
    public class_3443(class_3773 type, class_2487 nbt) {
        this(type, nbt.method_10550("GD"), new class_3341(
                nbt.method_10550("BBMinX"), nbt.method_10550("BBMinY"), nbt.method_10550("BBMinZ"),
                nbt.method_10550("BBMaxX"), nbt.method_10550("BBMaxY"), nbt.method_10550("BBMaxZ")));
        // A missing "O" key leaves the piece with no facing here, and so do ids outside 0 to 3;
        // the game reads a missing key as 0, which is south, and maps any other id onto the four
        // horizontal facings.
        this.method_14926(nbt.method_10545("O") ? fromHorizontal(nbt.method_10550("O")) : null);
    }

    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                                      class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);

    public class_3341 method_14935() {
        return this.field_15315;
    }

    // Block states are not rotated or mirrored; only coordinates follow the facing.
    public void method_14926(class_2350 orientation) {
        this.facing = orientation;
    }

    protected int method_14928(int x, int z) {
        if (this.facing == null) {
            return x;
        }
        switch (this.facing) {
            case field_11043:
            case field_11035:
                return this.field_15315.method_35415() + x;
            case field_11039:
                return this.field_15315.method_35418() - z;
            case field_11034:
                return this.field_15315.method_35415() + z;
            default:
                return x;
        }
    }

    protected int method_14924(int y) {
        return this.facing == null ? y : y + this.field_15315.method_35416();
    }

    protected int method_14941(int x, int z) {
        if (this.facing == null) {
            return z;
        }
        switch (this.facing) {
            case field_11043:
                return this.field_15315.method_35420() - z;
            case field_11035:
                return this.field_15315.method_35417() + z;
            case field_11039:
            case field_11034:
                return this.field_15315.method_35417() + x;
            default:
                return z;
        }
    }

    protected class_2338.class_2339 method_33781(int x, int y, int z) {
        return new class_2338.class_2339(this.method_14928(x, z), this.method_14924(y), this.method_14941(x, z));
    }

    protected void method_14917(class_5281 world, class_2680 state, int x, int y, int z, class_3341 box) {
        class_2338 pos = this.method_33781(x, y, z);
        if (box.method_14662(pos)) {
            // Unlike the game, the state goes in exactly as given, with no rotation, no mirroring
            // and no fluid tick scheduled afterwards.
            world.method_8652(pos, state, 2);
        }
    }

    private static class_2350 fromHorizontal(int id) {
        switch (id) {
            case 0:
                return class_2350.field_11035;
            case 1:
                return class_2350.field_11039;
            case 2:
                return class_2350.field_11043;
            case 3:
                return class_2350.field_11034;
            default:
                return null;
        }
    }
}
