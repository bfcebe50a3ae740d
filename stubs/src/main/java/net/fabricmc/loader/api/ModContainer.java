package net.fabricmc.loader.api;

/** Stand-in for Fabric Loader's ModContainer, with just the version in its metadata. */
public interface ModContainer {
    Metadata getMetadata();

    interface Metadata {
        Version getVersion();
    }

    interface Version {
        String getFriendlyString();
    }
}
