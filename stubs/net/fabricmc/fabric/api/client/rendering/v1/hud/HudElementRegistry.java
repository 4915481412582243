// Stand-in for Fabric API's HudElementRegistry: the HUD's elements in drawing order. Each vanilla
// element's stand-in draws its own id as text, so a frame shows which elements drew.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(VanillaHudElements.ALL);
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    static {
        for (Identifier id : IDS) {
            final int y = 10 * ELEMENTS.size();
            ELEMENTS.add((context, tickCounter) -> context.drawString(Minecraft.getInstance().font, id.toString(), 160, y, -1));
        }
    }

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        IDS.add(IDS.indexOf(after) + 1, id);
        ELEMENTS.add(IDS.indexOf(id), element);
    }

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.set(IDS.indexOf(id), replacer.apply(ELEMENTS.get(IDS.indexOf(id))));
    }

    /** The game's part: draws every element, in order, into one frame. */
    public static void render(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        ELEMENTS.forEach(element -> element.extractRenderState(context, tickCounter));
    }
}
