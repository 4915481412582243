/*
 * A settings screen with a left column holding one fade toggle per element and a right column
 * holding an on/off button and a corner button per info item, followed by Done. Each press runs a
 * HudCommandService call, which saves at once, and then reads the button's label again from the
 * controller, so the label shows the new state. Closing returns to the screen that opened this
 * one.
 */
package codx.ch.fabric;

import codx.ch.client.HudClientState;
import codx.ch.client.HudCommandService;
import codx.ch.client.HudController;
import codx.ch.client.HudCorner;
import codx.ch.client.HudElementType;
import codx.ch.client.PlayerInfoHudItem;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Every change goes through HudCommandService, so it is saved at once. */
public final class CleanHUDConfigScreen extends Screen {
    private static final int WIDTH = 150;
    private static final int ROW = 20;
    private static final HudController CONTROLLER = HudClientState.CONTROLLER;

    private final Screen parent;

    public CleanHUDConfigScreen(Screen parent) {
        super(Component.literal("CleanHUD"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // y is increased before each button, so both columns start at 2 * ROW = 40.
        int y = ROW;
        for (HudElementType type : HudElementType.values()) {
            addButton(width / 2 - WIDTH - 5, y += ROW, () -> label(type.commandName()) + " fade: " + (CONTROLLER.settings(type).fade ? "on" : "off"),
                    () -> HudCommandService.setFadeEnabled(type, !CONTROLLER.settings(type).fade));
        }
        y = ROW;
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            addButton(width / 2 + 5, y += ROW, () -> label(item.commandName()) + ": " + (CONTROLLER.info(item).enabled ? "on" : "off"),
                    () -> HudCommandService.setInfoEnabled(item, !CONTROLLER.info(item).enabled));
            // Cycles through corners by ordinal modulo 4, so BOTTOM_RIGHT (3) wraps to TOP_LEFT
            // (0).
            addButton(width / 2 + 5, y += ROW, () -> label(item.commandName()) + " corner: " + CONTROLLER.info(item).corner.commandName(),
                    () -> HudCommandService.setInfoCorner(item, HudCorner.values()[(CONTROLLER.info(item).corner.ordinal() + 1) % HudCorner.values().length]));
        }
        // Placed one row under the last info button. It is child 17, after 11 fade toggles and 6
        // info buttons, which the client test relies on.
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(width / 2 + 5, y + ROW, WIDTH, ROW).build());
    }

    /** A button whose label is read again after each press. */
    private void addButton(int x, int y, Supplier<String> label, Runnable press) {
        addRenderableWidget(Button.builder(Component.literal(label.get()), button -> {
            press.run();
            // The press changes controller state, so the label supplier must run again to match
            // it.
            button.setMessage(Component.literal(label.get()));
        }).bounds(x, y, WIDTH, ROW).build());
    }

    private static String label(String commandName) {
        // Turns "health" into "Health". This needs a non-empty name, which every enum constant
        // name gives.
        return Character.toUpperCase(commandName.charAt(0)) + commandName.substring(1);
    }

    @Override
    public void onClose() {
        // With a null parent this closes all screens, as the client test checks.
        minecraft.setScreen(parent);
    }
}
