/*
 * Registers nine structure types and nine matching piece types under the mod's namespace, all in
 * static field initializers that run when the class first loads. Each structure type pairs an id
 * with that structure's CODEC. Each piece type pairs an id with a constructor reference that
 * rebuilds a piece from saved NBT. Calling register(), whose body is empty, is enough to load the
 * class and so run every registration once.
 */
package dev.dorrario.alphabelow.world.structure;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.AlphaBelowMod;

import net.minecraft.class_2378;
import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class AlphaStructures {
    private AlphaStructures() {
    }

    /**
     * Each id goes through AlphaBelowMod.id, so all of them share the mod's namespace. Each
     * structure's method_41618 returns its own field here, which ties a structure instance back to
     * this registered type.
     */
    public static final class_7151<BrickPyramidStructure> BRICK_PYRAMID = registerStructure(
        "brick_pyramid",
        BrickPyramidStructure.CODEC
    );
    public static final class_7151<ObsidianWallStructure> OBSIDIAN_WALL = registerStructure(
        "obsidian_wall",
        ObsidianWallStructure.CODEC
    );
    public static final class_7151<ObsidianMonolithStructure> OBSIDIAN_MONOLITH = registerStructure(
        "obsidian_monolith",
        ObsidianMonolithStructure.CODEC
    );
    public static final class_7151<DevHouseStructure> DEV_HOUSE = registerStructure(
        "dev_house",
        DevHouseStructure.CODEC
    );
    public static final class_7151<CampsiteStructure> CAMPSITE = registerStructure(
        "campsite",
        CampsiteStructure.CODEC
    );
    public static final class_7151<EscapeTowerStructure> ESCAPE_TOWER = registerStructure(
        "escape_tower",
        EscapeTowerStructure.CODEC
    );
    public static final class_7151<DeadTreeStructure> DEAD_TREE = registerStructure(
        "dead_tree",
        DeadTreeStructure.CODEC
    );
    public static final class_7151<SandPyramidStructure> SAND_PYRAMID = registerStructure(
        "sand_pyramid",
        SandPyramidStructure.CODEC
    );
    public static final class_7151<ImpossibleBuildStructure> IMPOSSIBLE_BUILD = registerStructure(
        "impossible_build",
        ImpossibleBuildStructure.CODEC
    );

    /**
     * Piece types are constructor references. Only each piece's single NBT-argument constructor
     * matches this factory shape, so these are what recreate pieces from saved data.
     */
    public static final class_3773.class_6615 BRICK_PYRAMID_PIECE = registerPiece(
        "brick_pyramid_piece",
        BrickPyramidPiece::new
    );
    public static final class_3773.class_6615 OBSIDIAN_WALL_PIECE = registerPiece(
        "obsidian_wall_piece",
        ObsidianWallPiece::new
    );
    public static final class_3773.class_6615 OBSIDIAN_MONOLITH_PIECE = registerPiece(
        "obsidian_monolith_piece",
        ObsidianMonolithPiece::new
    );
    public static final class_3773.class_6615 DEV_HOUSE_PIECE = registerPiece(
        "dev_house_piece",
        DevHousePiece::new
    );
    public static final class_3773.class_6615 CAMPSITE_PIECE = registerPiece(
        "campsite_piece",
        CampsitePiece::new
    );
    public static final class_3773.class_6615 ESCAPE_TOWER_PIECE = registerPiece(
        "escape_tower_piece",
        EscapeTowerPiece::new
    );
    public static final class_3773.class_6615 DEAD_TREE_PIECE = registerPiece(
        "dead_tree_piece",
        DeadTreePiece::new
    );
    public static final class_3773.class_6615 SAND_PYRAMID_PIECE = registerPiece(
        "sand_pyramid_piece",
        SandPyramidPiece::new
    );
    public static final class_3773.class_6615 IMPOSSIBLE_BUILD_PIECE = registerPiece(
        "impossible_build_piece",
        ImpossibleBuildPiece::new
    );

    /**
     * Empty body. A call only forces the class to load, which runs the static registrations above.
     */
    public static void register() {
    }

    /**
     * The codec is wrapped in a lambda because the structure-type registry stores an object that
     * supplies the codec, not the codec itself.
     */
    private static <S extends class_3195> class_7151<S> registerStructure(String id, com.mojang.serialization.Codec<S> codec) {
        return class_2378.method_10230(
            class_7923.field_41147,
            AlphaBelowMod.id(id),
            () -> codec
        );
    }

    /**
     * Registers the factory object itself as the piece type and returns it, so each field above
     * holds the same reference that was passed in.
     */
    private static class_3773.class_6615 registerPiece(String id, class_3773.class_6615 factory) {
        return class_2378.method_10230(
            class_7923.field_41146,
            AlphaBelowMod.id(id),
            factory
        );
    }
}
