package dev.dorrario.alphabelow;

import java.nio.file.Path;
import java.util.List;

/**
 * Runs the client start as the README does, in a child JVM whose game folder (and so its config
 * folder) is the given one, with the given input lines; returns what it printed.
 */
public final class TestClient {
    private TestClient() {
    }

    public static String run(Path gameDir, String... lines) throws Exception {
        return WovenServer.startIn(gameDir, System.getProperty("java.class.path"), List.of("net.minecraft.client.main.Main"), lines);
    }
}
