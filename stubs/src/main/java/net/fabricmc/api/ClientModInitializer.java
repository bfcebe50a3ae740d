package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer; not the real loader. */
public interface ClientModInitializer {
    void onInitializeClient();
}
