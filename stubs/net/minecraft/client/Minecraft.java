// Stand-in for the game client: what the mod reads of it, the task queue, the screen, and one tick
// with its HUD frame.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public LocalPlayer player;
    public Object level; // the world: only its presence is read
    public HitResult hitResult;
    public Screen screen;
    public int fps = 60;
    public int width = 320;
    public int height = 240;
    private final List<Runnable> tasks = new ArrayList<>();

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public int getFps() {
        return fps;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    /** One client tick: queued tasks, the end-of-tick listeners, then one HUD frame, returned. */
    public GuiGraphicsExtractor runTick() {
        final List<Runnable> queued = new ArrayList<>(tasks);
        tasks.clear();
        queued.forEach(Runnable::run);
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
        final GuiGraphicsExtractor frame = new GuiGraphicsExtractor(width, height, new ArrayList<>());
        HudElementRegistry.render(frame, null);
        return frame;
    }
}
