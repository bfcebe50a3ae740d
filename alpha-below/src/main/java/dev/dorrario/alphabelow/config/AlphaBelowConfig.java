/*
 * Holds the mod's settings in one shared instance and persists them as pretty-printed JSON in
 * alpha_below.json under the platform config directory. load reads the file into a temporary
 * object and copies each field onto INSTANCE, sanitizing the far lands distance, void mode and
 * dimension lists on the way. A missing file writes defaults; an unreadable one resets to defaults
 * without writing. save clamps numeric settings and normalizes the lists before writing, so a
 * written file holds in-range values. allowsVoidTeleportFrom answers void transition checks from
 * the current mode and lists.
 */
package dev.dorrario.alphabelow.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import dev.dorrario.alphabelow.AlphaBelowExpectPlatform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

@SuppressWarnings("null")
public final class AlphaBelowConfig {

    /**
     * Lies between the min and max below, so clampFarLandsDistance leaves it unchanged.
     */
    public static final int DEFAULT_FAR_LANDS_DISTANCE = 12_550_821;

    public static final int MIN_FAR_LANDS_DISTANCE = 1_000;

    public static final int MAX_FAR_LANDS_DISTANCE = 30_000_000;

    /**
     * Stored mode strings; normalizeVoidTransitionMode maps every other value, null included, to
     * the whitelist mode.
     */
    public static final String VOID_TRANSITION_MODE_WHITELIST = "whitelist";

    public static final String VOID_TRANSITION_MODE_BLACKLIST = "blacklist";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The single mutable instance returned by getInstance. load and applyDefaults write into it
     * rather than replacing it, so references already held stay current.
     */
    private static final AlphaBelowConfig INSTANCE = new AlphaBelowConfig();

    public boolean structuresEnabled = true;

    public boolean voyagerEnabled = false;

    public boolean bedrockCeilingEnabled = true;

    public boolean dayNightCycleEnabled = false;

    /**
     * Gson writes this field under "2charEnabled" and also accepts "horrorEnabled" when reading.
     */
    @SerializedName(value = "2charEnabled", alternate = {"horrorEnabled"})
    public boolean twoCharEnabled = false;

    public boolean horrorMode = false;

    public boolean horrorStructures = false;

    public boolean falsePresence = false;

    public boolean silenceZones = false;

    /**
     * save raises the fp tick values to at least 20; load copies them unclamped.
     */
    public int fpMinRevisitTicks = 900;

    public int fpGlobalCooldownTicks = 1500;

    public int fpPlayerCooldownTicks = 1800;

    public double fpBaseChance = 0.12;

    public int fpMaxEventsPerSession = 5;

    public int fpMinTicksInDimension = 400;

    /**
     * save keeps both values in 0 to 10 and forces the max to be at least the min.
     */
    public int anhMinDefects = 1;

    public int anhMaxDefects = 3;

    /** Horizontal Far Lands boundary in blocks (default 12,550,821). */
    public int farLandsDistance = DEFAULT_FAR_LANDS_DISTANCE;

    /** Display the Alpha version watermark. */
    public boolean alphaVersionWatermark = true;

    /** Enables Alpha gameplay mechanics. */
    public boolean alphaGameplayMechanics = true;

    /** If true, monsters and animals can spawn in Alpha dimensions. */
    public boolean allowMobSpawning = false;

    /** If true, entities can roam between dimensions. */
    public boolean allowEntityRoaming = false;

    /** Void fall / elevator transitions: {@code whitelist} or {@code blacklist}. */
    public String voidTransitionMode = VOID_TRANSITION_MODE_WHITELIST;

    /** Dimension IDs allowed for void transitions in whitelist mode. */
    public List<String> voidTeleportWhitelist = defaultVoidTeleportWhitelist();

    /** Dimension IDs blocked from void transitions in blacklist mode. */
    public List<String> voidTeleportBlacklist = new ArrayList<>();

    /** Debug diagnostics for void teleports. */
    public boolean debugVoidTransitions = false;

    private AlphaBelowConfig() {
    }

    public static AlphaBelowConfig getInstance() {
        return INSTANCE;
    }

    public static Path getConfigPath() {
        return AlphaBelowExpectPlatform.getConfigDirectory().resolve("alpha_below.json");
    }

    public static void load() {
        Path path = getConfigPath();
        if (!Files.isRegularFile(path)) {
            applyDefaults();
            // Writes the defaults so a file exists for later loads.
            INSTANCE.save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            // Gson builds fromFile through the no-arg constructor, so keys absent from the file
            // keep their initializer values. An empty file gives null and leaves INSTANCE
            // unchanged.
            AlphaBelowConfig fromFile = GSON.fromJson(reader, AlphaBelowConfig.class);
            if (fromFile != null) {
                INSTANCE.structuresEnabled = fromFile.structuresEnabled;
                INSTANCE.bedrockCeilingEnabled = fromFile.bedrockCeilingEnabled;
                INSTANCE.dayNightCycleEnabled = fromFile.dayNightCycleEnabled;
                INSTANCE.voyagerEnabled = fromFile.voyagerEnabled;
                INSTANCE.twoCharEnabled = fromFile.twoCharEnabled;
                INSTANCE.horrorMode = fromFile.horrorMode;
                INSTANCE.horrorStructures = fromFile.horrorStructures;
                INSTANCE.falsePresence = fromFile.falsePresence;
                INSTANCE.silenceZones = fromFile.silenceZones;
                INSTANCE.fpMinRevisitTicks = fromFile.fpMinRevisitTicks;
                INSTANCE.fpGlobalCooldownTicks = fromFile.fpGlobalCooldownTicks;
                INSTANCE.fpPlayerCooldownTicks = fromFile.fpPlayerCooldownTicks;
                INSTANCE.fpBaseChance = fromFile.fpBaseChance;
                INSTANCE.fpMaxEventsPerSession = fromFile.fpMaxEventsPerSession;
                INSTANCE.fpMinTicksInDimension = fromFile.fpMinTicksInDimension;
                INSTANCE.anhMinDefects = fromFile.anhMinDefects;
                INSTANCE.anhMaxDefects = fromFile.anhMaxDefects;
                // Only the far lands distance, the void mode and the two lists are sanitized here;
                // the other values stay as read until the next save.
                INSTANCE.farLandsDistance = clampFarLandsDistance(fromFile.farLandsDistance);
                INSTANCE.alphaVersionWatermark = fromFile.alphaVersionWatermark;
                INSTANCE.alphaGameplayMechanics = fromFile.alphaGameplayMechanics;
                INSTANCE.allowMobSpawning = fromFile.allowMobSpawning;
                INSTANCE.allowEntityRoaming = fromFile.allowEntityRoaming;
                INSTANCE.voidTransitionMode = normalizeVoidTransitionMode(fromFile.voidTransitionMode);
                INSTANCE.voidTeleportWhitelist = sanitizeDimensionList(fromFile.voidTeleportWhitelist, defaultVoidTeleportWhitelist());
                INSTANCE.voidTeleportBlacklist = sanitizeDimensionList(fromFile.voidTeleportBlacklist, new ArrayList<>());
                INSTANCE.debugVoidTransitions = fromFile.debugVoidTransitions;
            }
        } catch (IOException | JsonParseException ignored) {
            // A read or parse failure resets every setting but does not rewrite the file, so the
            // bad file stays on disk.
            applyDefaults();
        }
    }

    /**
     * Repeats the field initializer values. A setting added to the class is only reset or loaded
     * if it is also listed here and in load.
     */
    private static void applyDefaults() {
        INSTANCE.structuresEnabled = true;
        INSTANCE.bedrockCeilingEnabled = true;
        INSTANCE.dayNightCycleEnabled = false;
        INSTANCE.voyagerEnabled = false;
        INSTANCE.twoCharEnabled = false;
        INSTANCE.horrorMode = false;
        INSTANCE.horrorStructures = false;
        INSTANCE.falsePresence = false;
        INSTANCE.silenceZones = false;
        INSTANCE.fpMinRevisitTicks = 900;
        INSTANCE.fpGlobalCooldownTicks = 1500;
        INSTANCE.fpPlayerCooldownTicks = 1800;
        INSTANCE.fpBaseChance = 0.12;
        INSTANCE.fpMaxEventsPerSession = 5;
        INSTANCE.fpMinTicksInDimension = 400;
        INSTANCE.anhMinDefects = 1;
        INSTANCE.anhMaxDefects = 3;
        INSTANCE.farLandsDistance = DEFAULT_FAR_LANDS_DISTANCE;
        INSTANCE.alphaVersionWatermark = true;
        INSTANCE.alphaGameplayMechanics = true;
        INSTANCE.allowMobSpawning = false;
        INSTANCE.allowEntityRoaming = false;
        INSTANCE.voidTransitionMode = VOID_TRANSITION_MODE_WHITELIST;
        INSTANCE.voidTeleportWhitelist = defaultVoidTeleportWhitelist();
        INSTANCE.voidTeleportBlacklist = new ArrayList<>();
        INSTANCE.debugVoidTransitions = false;
    }

    public void save() {
        // Clamping writes to the instance itself, so callers see the corrected values after save,
        // not only the file.
        farLandsDistance = clampFarLandsDistance(farLandsDistance);
        fpMinRevisitTicks = Math.max(20, fpMinRevisitTicks);
        fpGlobalCooldownTicks = Math.max(20, fpGlobalCooldownTicks);
        fpPlayerCooldownTicks = Math.max(20, fpPlayerCooldownTicks);
        // Bounds the chance to 0.0 to 1.0; for example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        fpBaseChance = Math.max(0.0, Math.min(1.0, fpBaseChance));
        fpMaxEventsPerSession = Math.max(0, fpMaxEventsPerSession);
        fpMinTicksInDimension = Math.max(0, fpMinTicksInDimension);
        anhMinDefects = Math.max(0, Math.min(10, anhMinDefects));
        // Relies on the line above. With a min of 12 clamped to 10 and a max of 5, the max becomes
        // max(10, min(10, 5)) = 10.
        anhMaxDefects = Math.max(anhMinDefects, Math.min(10, anhMaxDefects));
        voidTransitionMode = normalizeVoidTransitionMode(voidTransitionMode);
        voidTeleportWhitelist = sanitizeDimensionList(voidTeleportWhitelist, defaultVoidTeleportWhitelist());
        voidTeleportBlacklist = sanitizeDimensionList(voidTeleportBlacklist, new ArrayList<>());
        Path path = getConfigPath();
        try {
            // Creates the config directory if needed; any write failure is ignored and the
            // in-memory values stay.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * For example, 500 becomes 1,000 and 40,000,000 becomes 30,000,000.
     */
    public static int clampFarLandsDistance(int value) {
        return Math.max(MIN_FAR_LANDS_DISTANCE, Math.min(MAX_FAR_LANDS_DISTANCE, value));
    }

    /**
     * A null key is never allowed. In blacklist mode every dimension is allowed unless listed; in
     * whitelist mode only listed ones are, so an empty whitelist allows none.
     */
    public boolean allowsVoidTeleportFrom(class_5321<class_1937> worldKey) {
        if (worldKey == null) {
            return false;
        }
        String dimensionId = worldKey.method_29177().toString();
        // Normalized again because the public field may be set directly; " BlackList " counts as
        // blacklist, and any unknown text counts as whitelist.
        String mode = normalizeVoidTransitionMode(voidTransitionMode);
        if (VOID_TRANSITION_MODE_BLACKLIST.equals(mode)) {
            return !containsDimension(voidTeleportBlacklist, dimensionId);
        }
        return containsDimension(voidTeleportWhitelist, dimensionId);
    }

    /**
     * Builds a new list on each call, so the whitelist field never shares a list with another
     * caller.
     */
    private static List<String> defaultVoidTeleportWhitelist() {
        List<String> defaults = new ArrayList<>();
        defaults.add(class_1937.field_25179.method_29177().toString());
        return defaults;
    }

    private static String normalizeVoidTransitionMode(String mode) {
        if (mode == null) {
            return VOID_TRANSITION_MODE_WHITELIST;
        }
        String normalized = mode.trim().toLowerCase(Locale.ROOT);
        if (VOID_TRANSITION_MODE_BLACKLIST.equals(normalized)) {
            return VOID_TRANSITION_MODE_BLACKLIST;
        }
        return VOID_TRANSITION_MODE_WHITELIST;
    }

    /**
     * A null list yields a copy of the fallback. Otherwise null, blank and unparseable entries are
     * dropped, and duplicates after normalization are kept once, so [" a:b ", "a:b", ""] gives
     * ["a:b"]. An empty result is returned as is, not replaced by the fallback.
     */
    private static List<String> sanitizeDimensionList(List<String> dimensions, List<String> fallback) {
        if (dimensions == null) {
            return new ArrayList<>(fallback);
        }
        List<String> sanitized = new ArrayList<>();
        for (String raw : dimensions) {
            String normalized = normalizeDimensionId(raw);
            if (normalized != null && !sanitized.contains(normalized)) {
                sanitized.add(normalized);
            }
        }
        return sanitized;
    }

    private static boolean containsDimension(List<String> dimensions, String dimensionId) {
        // The list is sanitized on every check, so raw entries set directly on the field still
        // match their normalized form.
        String normalized = normalizeDimensionId(dimensionId);
        if (normalized == null) {
            return false;
        }
        return sanitizeDimensionList(dimensions, new ArrayList<>()).contains(normalized);
    }

    private static String normalizeDimensionId(String dimensionId) {
        if (dimensionId == null) {
            return null;
        }
        String trimmed = dimensionId.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        // A null from method_12829 marks text that does not parse; the id's toString gives the
        // stored form.
        class_2960 identifier = class_2960.method_12829(trimmed);
        return identifier == null ? null : identifier.toString();
    }
}
