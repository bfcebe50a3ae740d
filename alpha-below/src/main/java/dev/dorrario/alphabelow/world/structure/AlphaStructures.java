/*
 * Holds the mod's deferred registrations: one structure type per structure class, tied to that
 * class's codec, and one piece type per piece class, tied to its constructor that rebuilds a piece
 * from a saved compound. Structure classes return their type through these suppliers, and piece
 * constructors fetch their piece type from them. Those get() calls therefore work only after
 * register() has submitted both deferred registers. Both registers use the namespace
 * "alpha_below", so each id below is registered under that namespace.
 */
package dev.dorrario.alphabelow.world.structure;

import com.mojang.serialization.Codec;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

public final class AlphaStructures {
    /**
     * Both registers must be declared above the suppliers. Static fields initialise in source
     * order, and the register calls below would otherwise reach a null register.
     */
    private static final DeferredRegister<class_7151<?>> STRUCTURE_TYPES =
            DeferredRegister.create("alpha_below", class_7924.field_41231);
    /**
     * Piece types use their own register because they go into a different game registry from the
     * structure types.
     */
    private static final DeferredRegister<class_3773> STRUCTURE_PIECES =
            DeferredRegister.create("alpha_below", class_7924.field_41227);

    /**
     * Each structure id is paired with the codec of the class of the same name, and the supplier
     * resolves only after register() has run.
     */
    public static final RegistrySupplier<class_7151<BrickPyramidStructure>> BRICK_PYRAMID =
            registerStructure("brick_pyramid", BrickPyramidStructure.CODEC);
    public static final RegistrySupplier<class_7151<ObsidianWallStructure>> OBSIDIAN_WALL =
            registerStructure("obsidian_wall", ObsidianWallStructure.CODEC);
    public static final RegistrySupplier<class_7151<ObsidianMonolithStructure>> OBSIDIAN_MONOLITH =
            registerStructure("obsidian_monolith", ObsidianMonolithStructure.CODEC);
    public static final RegistrySupplier<class_7151<DevHouseStructure>> DEV_HOUSE =
            registerStructure("dev_house", DevHouseStructure.CODEC);
    public static final RegistrySupplier<class_7151<CampsiteStructure>> CAMPSITE =
            registerStructure("campsite", CampsiteStructure.CODEC);
    public static final RegistrySupplier<class_7151<EscapeTowerStructure>> ESCAPE_TOWER =
            registerStructure("escape_tower", EscapeTowerStructure.CODEC);
    public static final RegistrySupplier<class_7151<DeadTreeStructure>> DEAD_TREE =
            registerStructure("dead_tree", DeadTreeStructure.CODEC);
    public static final RegistrySupplier<class_7151<SandPyramidStructure>> SAND_PYRAMID =
            registerStructure("sand_pyramid", SandPyramidStructure.CODEC);
    public static final RegistrySupplier<class_7151<ImpossibleBuildStructure>> IMPOSSIBLE_BUILD =
            registerStructure("impossible_build", ImpossibleBuildStructure.CODEC);
    public static final RegistrySupplier<class_7151<AlmostNormalHouseStructure>> ALMOST_NORMAL_HOUSE =
            registerStructure("almost_normal_house", AlmostNormalHouseStructure.CODEC);
    public static final RegistrySupplier<class_7151<LceTitleStructure>> LCE_TITLE =
            registerStructure("lce_title", LceTitleStructure.CODEC);

    /**
     * Each piece factory is a reference to that piece's one-argument constructor taking a saved
     * compound, which is how stored pieces are rebuilt when a chunk loads.
     */
    public static final RegistrySupplier<class_3773.class_6615> BRICK_PYRAMID_PIECE =
            registerPiece("brick_pyramid_piece", BrickPyramidPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> OBSIDIAN_WALL_PIECE =
            registerPiece("obsidian_wall_piece", ObsidianWallPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> OBSIDIAN_MONOLITH_PIECE =
            registerPiece("obsidian_monolith_piece", ObsidianMonolithPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> DEV_HOUSE_PIECE =
            registerPiece("dev_house_piece", DevHousePiece::new);
    public static final RegistrySupplier<class_3773.class_6615> CAMPSITE_PIECE =
            registerPiece("campsite_piece", CampsitePiece::new);
    public static final RegistrySupplier<class_3773.class_6615> ESCAPE_TOWER_PIECE =
            registerPiece("escape_tower_piece", EscapeTowerPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> DEAD_TREE_PIECE =
        registerPiece("dead_tree_piece", DeadTreePiece::new);
    public static final RegistrySupplier<class_3773.class_6615> SAND_PYRAMID_PIECE =
        registerPiece("sand_pyramid_piece", SandPyramidPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> IMPOSSIBLE_BUILD_PIECE =
        registerPiece("impossible_build_piece", ImpossibleBuildPiece::new);
    public static final RegistrySupplier<class_3773.class_6615> ALMOST_NORMAL_HOUSE_PIECE =
        registerPiece("almost_normal_house_piece", AlmostNormalHousePiece::new);
    public static final RegistrySupplier<class_3773.class_6615> LCE_TITLE_PIECE =
        registerPiece("lce_title_piece", LceTitlePiece::new);

    private AlphaStructures() {
    }

    /**
     * This must run during mod setup, before any structure is generated, because structure type
     * lookups and piece constructors call get() on the suppliers above.
     */
    public static void register() {
        STRUCTURE_TYPES.register();
        STRUCTURE_PIECES.register();
    }

    private static <S extends class_3195> RegistrySupplier<class_7151<S>> registerStructure(
            String id, Codec<S> codec) {
        // The outer lambda is the supplier the register calls at registration time. The inner
        // lambda is the structure type itself, whose single method returns the codec.
        return STRUCTURE_TYPES.register(id, () -> () -> codec);
    }

    private static RegistrySupplier<class_3773.class_6615> registerPiece(
            String id, class_3773.class_6615 factory) {
        // The supplier returns the same factory object every time it is called.
        return STRUCTURE_PIECES.register(id, () -> factory);
    }
}
