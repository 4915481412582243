/*
 * Turns command and config-screen requests into changes on the shared controller's settings, and
 * into status text. Each change goes through targets, which widens a null type or item to every
 * constant. The change is applied to the settings objects the controller stores, and then the
 * whole config is written with save. status reports fade, hold and fadeTicks for each element,
 * plus a visibility word worked out from the controller's per-element state.
 */
package codx.ch.client;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** What the commands and the config screen do to the settings. A null target means all; each change is saved at once. */
public final class HudCommandService {
    private static final HudController CONTROLLER = HudClientState.CONTROLLER;

    private HudCommandService() {
    }

    public static String status(HudElementType type) {
        // A null type gives one line per element in enum order, joined by newlines with no
        // trailing newline.
        return targets(type, HudElementType.values()).map(t -> {
            final HudController.ElementSettings settings = CONTROLLER.settings(t);
            return t.commandName() + ": fade " + (settings.fade ? "on" : "off") + ", hold " + settings.hold
                    + ", fadeTicks " + settings.fadeTicks + ", " + visibility(t);
        }).collect(Collectors.joining("\n"));
    }

    // In the order of the checks in the HUD wrappers.
    private static String visibility(HudElementType type) {
        // For an element with fade on, no full status, hold 60 and fadeTicks 20: at 70 ticks since
        // its last change this reads "shown (fading)". At 80 it reads "hidden", because
        // shouldRender needs a count below 60 + 20.
        return CONTROLLER.isForcedVisibleByConfig(type) ? "shown (fade off)"
                : CONTROLLER.isHiddenByStatus(type) ? "hidden (full)"
                : CONTROLLER.isForcedVisibleByStatus(type) ? "shown (not full)"
                : CONTROLLER.ticksSinceChange(type) < CONTROLLER.settings(type).hold ? "shown (held)"
                : CONTROLLER.shouldRender(type) ? "shown (fading)" : "hidden";
    }

    public static void setFadeEnabled(HudElementType type, boolean enabled) {
        // settings returns the object held in the controller's map, so this write is what save
        // then puts in the file.
        updateElements(type, settings -> settings.fade = enabled);
    }

    public static void setHoldTicks(HudElementType type, int ticks) {
        updateElements(type, settings -> settings.hold = ticks);
    }

    public static void setFadeTicks(HudElementType type, int ticks) {
        updateElements(type, settings -> settings.fadeTicks = ticks);
    }

    public static void reset(HudElementType type) {
        // Each entry is replaced by fresh defaults, which also turns the boss bar's fade back off.
        targets(type, HudElementType.values()).forEach(CONTROLLER::reset);
        CONTROLLER.save();
    }

    public static String infoStatus(PlayerInfoHudItem item) {
        return targets(item, PlayerInfoHudItem.values()).map(i -> "info/" + i.commandName() + ": "
                + (CONTROLLER.info(i).enabled ? "on" : "off") + ", " + CONTROLLER.info(i).corner.commandName())
                .collect(Collectors.joining("\n"));
    }

    public static void setInfoEnabled(PlayerInfoHudItem item, boolean enabled) {
        // info returns the stored InfoSettings, so this assignment is what save writes.
        targets(item, PlayerInfoHudItem.values()).forEach(i -> CONTROLLER.info(i).enabled = enabled);
        CONTROLLER.save();
    }

    public static void setInfoCorner(PlayerInfoHudItem item, HudCorner corner) {
        targets(item, PlayerInfoHudItem.values()).forEach(i -> CONTROLLER.info(i).corner = corner);
        CONTROLLER.save();
    }

    /**
     * For ("all", "fade", "false") this gives "all fade set to false".
     */
    public static String updatedMessage(String target, String setting, String value) {
        return target + " " + setting + " set to " + value;
    }

    private static void updateElements(HudElementType type, Consumer<HudController.ElementSettings> change) {
        targets(type, HudElementType.values()).map(CONTROLLER::settings).forEach(change);
        CONTROLLER.save();
    }

    private static <T> Stream<T> targets(T target, T[] all) {
        // A null target widens to all constants, in enum order.
        return target == null ? Stream.of(all) : Stream.of(target);
    }
}
