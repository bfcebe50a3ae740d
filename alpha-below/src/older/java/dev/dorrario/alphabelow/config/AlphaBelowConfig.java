/*
 * Holds the mod's settings in one shared instance, persisted as pretty-printed JSON named
 * alpha_below.json in the Fabric config directory. load() copies values from the file into that
 * instance. If the file is missing, it restores defaults and writes them out. If the file is
 * unreadable, it restores defaults without writing.
 */
package dev.dorrario.alphabelow.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class AlphaBelowConfig {
    public static final int DEFAULT_FAR_LANDS_DISTANCE = 12_550_821;
    public static final int MIN_FAR_LANDS_DISTANCE = 1_000;
    public static final int MAX_FAR_LANDS_DISTANCE = 30_000_000;

    /**
     * Gson skips static fields, so only the four instance settings are written.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final AlphaBelowConfig INSTANCE = new AlphaBelowConfig();

    public boolean structuresEnabled = true;
    public boolean voyagerEnabled = false;
    public boolean horrorEnabled = false;
    public int farLandsDistance = DEFAULT_FAR_LANDS_DISTANCE;

    private AlphaBelowConfig() {
    }

    public static AlphaBelowConfig getInstance() {
        return INSTANCE;
    }

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("alpha_below.json");
    }

    public static void load() {
        Path path = getConfigPath();
        // When no regular file exists, the defaults are applied and immediately saved, so a file
        // exists after the first load.
        if (!Files.isRegularFile(path)) {
            INSTANCE.structuresEnabled = true;
            INSTANCE.voyagerEnabled = false;
            INSTANCE.horrorEnabled = false;
            INSTANCE.farLandsDistance = DEFAULT_FAR_LANDS_DISTANCE;
            INSTANCE.save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            // The result is a separate instance whose fields are copied over. If Gson returns
            // null, for example on an empty file, the current values stay.
            AlphaBelowConfig fromFile = GSON.fromJson(reader, AlphaBelowConfig.class);
            if (fromFile != null) {
                INSTANCE.structuresEnabled = fromFile.structuresEnabled;
                INSTANCE.voyagerEnabled = fromFile.voyagerEnabled;
                INSTANCE.horrorEnabled = fromFile.horrorEnabled;
                // The clamp keeps a hand-edited value in range, for example 500 becomes 1,000.
                INSTANCE.farLandsDistance = clampFarLandsDistance(fromFile.farLandsDistance);
            }
        } catch (IOException | JsonParseException ignored) {
            // On a read or parse failure, defaults apply in memory, and the damaged file is left
            // untouched.
            INSTANCE.structuresEnabled = true;
            INSTANCE.voyagerEnabled = false;
            INSTANCE.horrorEnabled = false;
            INSTANCE.farLandsDistance = DEFAULT_FAR_LANDS_DISTANCE;
        }
    }

    public void save() {
        // Clamping before writing means the file never holds an out-of-range distance.
        farLandsDistance = clampFarLandsDistance(farLandsDistance);
        Path path = getConfigPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static int clampFarLandsDistance(int value) {
        // For example, 40,000,000 becomes 30,000,000, 500 becomes 1,000, and 12,550,821 stays
        // unchanged.
        return Math.max(MIN_FAR_LANDS_DISTANCE, Math.min(MAX_FAR_LANDS_DISTANCE, value));
    }
}
