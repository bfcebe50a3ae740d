package net.minecraft;

/** Stand-in for Minecraft's BlockHitResult (intermediary class_3965); not the real game. */
public class class_3965 extends class_239 {
    /**
     * The side and the inside-block flag are kept but not exposed, whereas the game has a getter
     * for each.
     */
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;
    private final boolean insideBlock;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(false, pos, side, blockPos, insideBlock);
    }

    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.missed = missed;
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
    }

    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) {
        return new class_3965(true, pos, side, blockPos, false);
    }

    public class_2338 method_17777() {
        return this.blockPos;
    }

    @Override
    public class_239.class_240 method_17783() {
        return this.missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
