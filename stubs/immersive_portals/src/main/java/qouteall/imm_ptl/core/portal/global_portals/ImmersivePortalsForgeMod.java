package qouteall.imm_ptl.core.portal.global_portals;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Immersive Portals stand-in as a Forge mod, which its mods.toml names; not the real mod. Each
 * server tick it moves the players who passed a connected floor or ceiling, as its Fabric
 * entrypoint (VerticalConnectingPortal) does.
 */
@Mod("immersive_portals")
public final class ImmersivePortalsForgeMod {
    public ImmersivePortalsForgeMod() {
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> VerticalConnectingPortal.movePlayers(event.getServer()));
    }
}
