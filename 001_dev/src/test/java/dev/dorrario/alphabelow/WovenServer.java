package dev.dorrario.alphabelow;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.WeavingLauncher;

/**
 * Runs the README's start, which weaves the mixins, in a child JVM with its own game folder and
 * config, on the given input lines, and returns what it printed.
 */
public final class WovenServer {
    private WovenServer() {
    }

    public static String run(String config, String... lines) throws Exception {
        Path game = Files.createTempDirectory(Path.of("").toAbsolutePath(), "woven");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/alpha_below.json"), config);
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), WeavingLauncher.class.getName())
                .directory(game.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        String printed = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        server.waitFor();
        return printed;
    }
}
