package net.fabricmc.api;

/** Stand-in for Fabric Loader's EnvType; not the real loader. */
public enum EnvType {
    CLIENT,
    SERVER
}
