package dev.dorrario.alphabelow;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_3222;
import net.minecraft.server.Main;

/** Starts the stand-in server as the README's start does, and runs input lines as its player. */
public final class TestServer {
    private TestServer() {
    }

    public static class_3222 start() throws Exception {
        return Main.start(true);
    }

    /** Runs one line and returns what the server printed for it. */
    public static String run(class_3222 player, String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.run(player, line);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
