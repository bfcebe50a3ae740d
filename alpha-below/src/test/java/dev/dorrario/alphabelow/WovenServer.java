package dev.dorrario.alphabelow;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.WeavingLauncher;

/**
 * Runs the README's start, which weaves the mixins, in a child JVM with its own game folder and
 * config, on the given input lines, and returns what it printed.
 */
public final class WovenServer {
    private WovenServer() {
    }

    public static String run(String config, String... lines) throws Exception {
        return runOn(System.getProperty("java.class.path"), config, lines);
    }

    /** The same on another class path, such as one that a profile adds a mod to. */
    public static String runOn(String classPath, String config, String... lines) throws Exception {
        return start(classPath, config, List.of(WeavingLauncher.class.getName()), lines);
    }

    /** Another start, its main class and arguments, on a class path. */
    public static String start(String classPath, String config, List<String> main, String... lines) throws Exception {
        Path game = Files.createTempDirectory(Path.of("").toAbsolutePath(), "woven");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/alpha_below.json"), config);
        return startIn(game, classPath, main, lines);
    }

    /** The same in a game folder that the caller made, with whatever config it holds. */
    public static String startIn(Path game, String classPath, List<String> main, String... lines) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath));
        command.addAll(main);
        Process server = new ProcessBuilder(command).directory(game.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        String printed = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        server.waitFor();
        return printed;
    }
}
