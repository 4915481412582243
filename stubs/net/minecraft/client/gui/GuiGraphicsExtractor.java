// Stand-in for the game's GuiGraphicsExtractor: records the text drawn in a frame, with its position.
package net.minecraft.client.gui;

import java.util.List;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<Text> texts) {
    public record Text(String text, int x, int y) {
        public String toString() {
            return text + " @ " + x + "," + y;
        }
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
    }
}
