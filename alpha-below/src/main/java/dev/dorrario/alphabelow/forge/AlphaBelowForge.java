/*
 * Forge entry point for the alpha_below mod. The constructor registers the mod event bus with
 * Architectury and attaches mod-bus and game-bus listeners. It then runs client setup only on the
 * client side, enables the Immersive Portals compat when that mod is present, and finally calls
 * AlphaBelowMod.init. Each game-bus listener is a thin adapter that filters by phase, side or
 * level type and forwards to AlphaBelowMod or ReactiveHorrorManager.
 */
package dev.dorrario.alphabelow.forge;

import dev.architectury.platform.forge.EventBuses;
import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;
import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("alpha_below")
public class AlphaBelowForge {

    public AlphaBelowForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // This registration comes before any listener and before AlphaBelowMod.init, so
        // Architectury code that looks up the bus by the alpha_below id can find it.
        EventBuses.registerModEventBus("alpha_below", modBus);

        // Attribute creation and creative tab filling are mod-bus events; the remaining handlers
        // go on the game bus.
        modBus.addListener(this::onEntityAttributeCreation);
        modBus.addListener(this::onBuildCreativeTabContents);

        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(this::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(this::onEntityJoinLevel);
        MinecraftForge.EVENT_BUS.addListener(this::onRightClickBlock);

        // Client-only setup; not run on a dedicated server
        net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(
                net.minecraftforge.api.distmarker.Dist.CLIENT,
                () -> () -> AlphaBelowForgeClient.init(modBus)
        );

        // The compat is checked by mod id, so its class and its reflective lookups are only used
        // when that mod is loaded.
        if (net.minecraftforge.fml.ModList.get().isLoaded("immersive_portals")) {
            dev.dorrario.alphabelow.compat.ImmersivePortalsForgeCompat.register();
        }

        // AlphaBelowMod.init runs last, so AlphaTeleportHandler has already been disabled when the
        // compat applies.
        AlphaBelowMod.init();
    }

    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // All three entity types get the same attribute set, built from Mob.m_21552_().
        event.put(AlphaBelowMod.LOST_VOYAGER.get(), Mob.m_21552_().m_22265_());
        event.put(AlphaBelowMod.TWO_CHAR.get(), Mob.m_21552_().m_22265_());
        event.put(AlphaBelowMod.ALPHA_STEVE.get(), Mob.m_21552_().m_22265_());
    }

    private void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Each of the four tab keys receives its own group of items; a tab matching none of them
        // is left unchanged.
        if (event.getTabKey().equals(CreativeModeTabs.f_256968_)) {
            event.accept(AlphaBelowItems.RUBY::get);
        } else if (event.getTabKey().equals(CreativeModeTabs.f_256797_)) {
            event.accept(AlphaBelowItems.RUBY_SWORD::get);
            event.accept(AlphaBelowItems.RUBY_AXE::get);
            event.accept(AlphaBelowItems.RUBY_HELMET::get);
            event.accept(AlphaBelowItems.RUBY_CHESTPLATE::get);
            event.accept(AlphaBelowItems.RUBY_LEGGINGS::get);
            event.accept(AlphaBelowItems.RUBY_BOOTS::get);
        } else if (event.getTabKey().equals(CreativeModeTabs.f_256869_)) {
            event.accept(AlphaBelowItems.RUBY_PICKAXE::get);
            event.accept(AlphaBelowItems.RUBY_SHOVEL::get);
            event.accept(AlphaBelowItems.RUBY_HOE::get);
        } else if (event.getTabKey().equals(CreativeModeTabs.f_256788_)) {
            event.accept(AlphaBelowBlocks.MYSTERIOUS_STONE_ITEM::get);
            event.accept(AlphaBelowBlocks.RUBY_ORE_ITEM::get);
            event.accept(AlphaBelowBlocks.RUBY_BLOCK_ITEM::get);
        }
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        AlphaBelowMod.registerCommands(event.getDispatcher());
    }

    private void onServerTick(TickEvent.ServerTickEvent event) {
        // The server tick is forwarded once per tick, at the END phase only.
        if (event.phase == TickEvent.Phase.END) {
            AlphaBelowMod.onServerTick(event.getServer());
        }
    }

    private void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Joins on non-server levels are ignored; only ServerLevel instances reach onEntityLoad,
        // after the cast.
        if (event.getLevel() instanceof net.minecraft.server.level.ServerLevel) {
            AlphaBelowMod.onEntityLoad(event.getEntity(), (net.minecraft.server.level.ServerLevel) event.getLevel());
        }
    }

    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Nothing is forwarded when m_5776_ reports true for the event's level.
        if (event.getLevel().m_5776_()) {
            return;
        }
        dev.dorrario.alphabelow.horror.ReactiveHorrorManager.onUseBlock(
                event.getEntity(),
                event.getLevel(),
                event.getHitVec()
        );
    }
}
