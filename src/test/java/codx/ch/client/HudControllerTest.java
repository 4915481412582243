/*
 * Tests HudController on its own against a config file in a temporary folder: the tick timing
 * rules, and how settings are written, kept and defaulted across reloads.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudControllerTest {
    @TempDir
    Path dir;

    HudController load() {
        final HudController controller = new HudController();
        // The config subfolder does not exist yet, so load and save must create it.
        controller.load(dir.resolve("config/c.json"));
        return controller;
    }

    @Test
    void timeRunsOnlyWhileRequestedAndAnEqualSignatureKeepsIt() {
        final HudController controller = load();
        controller.updateSignature(HudElementType.ARMOR, 0);
        controller.tick();
        // The first tick has nothing requested, so the count stays 0. Each of the 80 rounds checks
        // before ticking, seeing counts 0 to 79, all below 60 + 20. The loop ends at 80.
        for (int i = 0; i < 80; i++) {
            assertTrue(controller.shouldRender(HudElementType.ARMOR));
            controller.onRendered(HudElementType.ARMOR);
            controller.tick();
        }
        // "0" equals the stored signature, so the count stays at 80 and the element no longer
        // renders.
        controller.updateSignature(HudElementType.ARMOR, "0");
        assertFalse(controller.shouldRender(HudElementType.ARMOR));
    }

    @Test
    void configIsWrittenWithDefaultsAndMissingEntriesTakeTheirDefault() throws Exception {
        HudController controller = load();
        // The boss bar defaults to fade off.
        assertTrue(controller.isForcedVisibleByConfig(HudElementType.BOSS_BAR));
        controller.settings(HudElementType.HEALTH).hold = 5;
        controller.info(PlayerInfoHudItem.FPS).corner = HudCorner.BOTTOM_LEFT;
        controller.save();
        final Path file = dir.resolve("config/c.json");
        // Renaming the key leaves hunger with no entry, so the next load gives it default hold 60.
        Files.writeString(file, Files.readString(file).replace("\"hunger\"", "\"unused\""));
        controller = load();
        assertEquals(5, controller.settings(HudElementType.HEALTH).hold);
        assertEquals(HudCorner.BOTTOM_LEFT, controller.info(PlayerInfoHudItem.FPS).corner);
        assertEquals(60, controller.settings(HudElementType.HUNGER).hold);
    }
}
