package net.minecraftforge.forgespi.language;

/** Stand-in for FML's IModInfo: what mods.toml says of a mod. */
public interface IModInfo {
    String getVersion();
}
