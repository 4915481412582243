/*
 * Keeps fade settings per HUD element and per info item, read from and written to a pretty-printed
 * Gson JSON file. It also keeps per-element timing state for the drawing code. Callers report what
 * an element shows through updateSignature, report each draw through onRendered, and call tick to
 * advance time. A changed signature zeroes that element's counter, and tick advances only the
 * elements drawn since the previous tick. shouldRender compares the counter with hold plus
 * fadeTicks, while the fade flag and the full status act as overrides in the callers.
 * setPlayerIdentity clears all of this state when the id changes.
 */
package codx.ch.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * An element shows while its signature changes, stays for its hold ticks after the last change,
 * fades for its fade ticks, then hides. The settings are saved as JSON keyed by command names.
 */
public final class HudController {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final class ElementSettings {
        public boolean fade = true;
        public int hold = 60;
        public int fadeTicks = 20;
    }

    public static final class InfoSettings {
        public boolean enabled = true;
        public HudCorner corner = HudCorner.TOP_LEFT;
    }

    private static final class Settings {
        /**
         * Keys are command names such as "mountHealth". Keys that match no constant stay in the
         * map after load and are written back by save.
         */
        Map<String, ElementSettings> elements = new LinkedHashMap<>();
        Map<String, InfoSettings> info = new LinkedHashMap<>();
    }

    private Path configPath;
    private Settings settings;
    /**
     * Indexed by each element's ordinal. Counts ticks since the last signature change.
     */
    private final int[] ticksSinceChange = new int[HudElementType.values().length];
    private final Set<HudElementType> requested = EnumSet.noneOf(HudElementType.class);
    private final Map<HudElementType, String> signatures = new EnumMap<>(HudElementType.class);
    /**
     * An absent key means no override. TRUE hides the element and FALSE forces it shown.
     */
    private final Map<HudElementType, Boolean> fullStatus = new EnumMap<>(HudElementType.class);
    /**
     * Kept as an Integer so that the first setPlayerIdentity compares against null and always
     * resets.
     */
    private Integer playerId;

    /** Reads the config file; a missing entry takes its default, and a missing file is written. */
    void load(Path path) {
        configPath = path;
        final boolean exists = Files.exists(path);
        try {
            // Gson builds objects through their no-arg constructors, so a field missing from the
            // file keeps its initializer, for example hold 60.
            settings = exists ? GSON.fromJson(Files.readString(path), Settings.class) : new Settings();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // putIfAbsent fills only missing keys and keeps stored values. In the test, renaming
        // "hunger" in the file leaves hunger to get default hold 60 on the next load.
        for (HudElementType type : HudElementType.values()) {
            settings.elements.putIfAbsent(type.commandName(), defaults(type));
        }
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            settings.info.putIfAbsent(item.commandName(), new InfoSettings());
        }
        // An existing file is not rewritten here; it changes only when save runs.
        if (!exists) {
            save();
        }
    }

    public void save() {
        try {
            // The parent folder may not exist yet, as with the tests' config subfolder.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(settings));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ElementSettings defaults(HudElementType type) {
        final ElementSettings defaults = new ElementSettings();
        // Nothing samples the boss bar, so once hidden it would never show again.
        defaults.fade = type != HudElementType.BOSS_BAR;
        return defaults;
    }

    public ElementSettings settings(HudElementType type) {
        return settings.elements.get(type.commandName());
    }

    public void reset(HudElementType type) {
        settings.elements.put(type.commandName(), defaults(type));
    }

    public InfoSettings info(PlayerInfoHudItem item) {
        return settings.info.get(item.commandName());
    }

    /** Time runs only for the elements that the game asked to draw since the previous tick. */
    public void tick() {
        // An element not passed to onRendered since the previous tick keeps its count, so its hold
        // and fade pause.
        requested.forEach(type -> ticksSinceChange[type.ordinal()]++);
        // The EnumSet collapses repeated draws, so several draws in one tick still add one.
        // Clearing makes each tick count only new requests.
        requested.clear();
    }

    public void onRendered(HudElementType type) {
        requested.add(type);
    }

    public int ticksSinceChange(HudElementType type) {
        return ticksSinceChange[type.ordinal()];
    }

    public boolean isForcedVisibleByConfig(HudElementType type) {
        return !settings(type).fade;
    }

    public boolean isHiddenByStatus(HudElementType type) {
        return Boolean.TRUE.equals(fullStatus.get(type));
    }

    public boolean isForcedVisibleByStatus(HudElementType type) {
        return Boolean.FALSE.equals(fullStatus.get(type));
    }

    public boolean shouldRender(HudElementType type) {
        // With hold 60 and fadeTicks 20 this is true for counts 0 to 79 and false from 80 on.
        return ticksSinceChange(type) < settings(type).hold + settings(type).fadeTicks;
    }

    /** Another id (a respawn, another world) shows the whole HUD again. */
    public void setPlayerIdentity(int id) {
        if (!Objects.equals(playerId, id)) {
            playerId = id;
            signatures.clear();
            fullStatus.clear();
            Arrays.fill(ticksSinceChange, 0);
        }
    }

    public void setFullStatus(HudElementType type, boolean full) {
        fullStatus.put(type, full);
    }

    public void updateSignature(HudElementType type, String signature) {
        // Map.put returns the previous signature, or null on the first call. The first signature
        // therefore always resets the counter, and an equal one leaves it alone.
        if (!signature.equals(signatures.put(type, signature))) {
            ticksSinceChange[type.ordinal()] = 0;
        }
    }

    public void updateSignature(HudElementType type, int signature) {
        // The int overload goes through a string, so a signature of 0 and then "0" counts as
        // unchanged.
        updateSignature(type, Integer.toString(signature));
    }
}
