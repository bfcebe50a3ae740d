package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** Stand-in for FML's FMLPaths: folders of the game folder, which is the working directory. */
public enum FMLPaths {
    CONFIGDIR("config");

    private final String folder;

    FMLPaths(String folder) {
        this.folder = folder;
    }

    public Path get() {
        return Path.of(System.getProperty("user.dir")).resolve(this.folder);
    }
}
