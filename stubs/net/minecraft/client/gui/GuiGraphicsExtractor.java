// Stand-in for the game's GuiGraphicsExtractor: records the text drawn in a frame, with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public record Text(String text, int x, int y) {
    }

    public final List<Text> texts = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
    }
}
