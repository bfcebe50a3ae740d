/*
 * Forge implementations of three platform hooks: the FML config directory, moving a player to a
 * PortalInfo target, and reading this mod's version.
 */
package dev.dorrario.alphabelow.forge;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

public class AlphaBelowExpectPlatformImpl {
    public static Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    /**
     * Moves the player with m_8999_, using the three components of f_77676_ plus the f_77678_ and
     * f_77679_ fields. It then applies f_77677_ only when that field is non-null, and returns the
     * same player object.
     */
    public static ServerPlayer teleport(ServerPlayer player, ServerLevel targetWorld, PortalInfo target) {
        player.m_8999_(targetWorld, target.f_77676_.f_82479_, target.f_77676_.f_82480_, target.f_77676_.f_82481_,
                target.f_77678_, target.f_77679_);
        Vec3 velocity = target.f_77677_;
        if (velocity != null) {
            player.m_20256_(velocity);
        }
        return player;
    }

    /**
     * Returns "?" when no mod container with the id alpha_below is loaded.
     */
    public static String getModVersion() {
        return ModList.get().getModContainerById("alpha_below")
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("?");
    }
}
