/*
 * Draws a text line for each enabled info item, reading each item's setting from the shared
 * controller. Items are visited in enum order, and a counter per corner gives each item its slot.
 * The first item in a corner sits at the margin, and later items stack inward.
 */
package codx.ch.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

/** Draws each enabled info item's line in its corner, stacked from the corner inward. */
public final class PlayerInfoHudRenderer {
    private static final int MARGIN = 2;
    private static final int WHITE = 0xFFFFFFFF;

    private PlayerInfoHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor context) {
        final Minecraft minecraft = Minecraft.getInstance();
        final LocalPlayer player = minecraft.player;
        // With no player there is no position or facing to show, so nothing is drawn.
        if (player == null) {
            return;
        }
        final Font font = minecraft.font;
        final int[] linesInCorner = new int[HudCorner.values().length];
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            final HudController.InfoSettings settings = HudClientState.CONTROLLER.info(item);
            if (!settings.enabled) {
                continue;
            }
            final String text = switch (item) {
                case COORDS -> {
                    final BlockPos pos = player.blockPosition();
                    yield "XYZ: " + pos.getX() + " " + pos.getY() + " " + pos.getZ();
                }
                case FACING -> "Facing: " + player.getDirection().getName();
                case FPS -> "FPS: " + minecraft.getFps();
            };
            final HudCorner corner = settings.corner;
            // Post-increment: this item takes the current slot and the next item in the same
            // corner gets the one after.
            final int line = linesInCorner[corner.ordinal()]++;
            // Right corners right-align by text width. Left corners start at the margin.
            final int x = corner == HudCorner.TOP_RIGHT || corner == HudCorner.BOTTOM_RIGHT
                    ? context.guiWidth() - MARGIN - font.width(text) : MARGIN;
            // Top rows go down by line height, so a second top-left line lands at 2 + 1 * 9 = 11
            // with a 9-pixel font, as the client test expects. Bottom rows subtract one extra line
            // so that the text sits above the margin.
            final int y = corner == HudCorner.BOTTOM_LEFT || corner == HudCorner.BOTTOM_RIGHT
                    ? context.guiHeight() - MARGIN - (line + 1) * font.lineHeight : MARGIN + line * font.lineHeight;
            context.drawString(font, text, x, y, WHITE);
        }
    }
}
