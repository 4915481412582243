/*
 * End-to-end tests that start the game through Main.start and run commands through the returned
 * dispatcher. They check the texts the last tick drew, the saved config and the messages, which
 * are collected in order. Before each test the config file is deleted and loaded again with
 * defaults, and a new player is installed with an id different from the previous one.
 */
package codx.ch.fabric;

import static org.junit.jupiter.api.Assertions.*;

import codx.ch.client.HudClientState;
import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Through the game's start, with a fresh config file and player each test. */
class CleanHUDFabricClientTest {
    @TempDir
    static File gameDir;
    static CommandDispatcher<FabricClientCommandSource> dispatcher;
    static Minecraft minecraft;
    static Path config;
    final List<String> messages = new ArrayList<>();
    final FabricClientCommandSource source = Main.source(messages::add);

    @BeforeAll
    static void start() throws Exception {
        dispatcher = Main.start(gameDir);
        minecraft = Minecraft.getInstance();
        config = gameDir.toPath().resolve("config/cleanhud-client.json");
    }

    @BeforeEach
    void fresh() throws Exception {
        // Files.delete throws if the file is absent, so this relies on the game's start having
        // written it.
        Files.delete(config);
        HudClientState.init(config);
        // Adding one guarantees the new player's id differs from the old one.
        final int id = minecraft.player.id + 1;
        minecraft.player = new LocalPlayer();
        minecraft.player.id = id;
    }

    int run(String command) throws Exception {
        return dispatcher.execute(command, source);
    }

    /** What the last of these ticks drew, each as "text @ x,y". */
    List<String> tick(int ticks) {
        for (int i = 1; i < ticks; i++) {
            minecraft.runTick();
        }
        // Only the last tick's texts come back. Earlier ticks just advance time, so tick(99) after
        // tick(1) ends on tick 100.
        return minecraft.runTick().texts().stream().map(Object::toString).toList();
    }

    static boolean drew(List<String> frame, String element) {
        // The trailing space stops one element name from matching a longer name that starts the
        // same way.
        return frame.stream().anyMatch(line -> line.startsWith("minecraft:" + element + " "));
    }

    @Test
    void elementsHoldThenHideAndShowAgainOnChange() {
        List<String> frame = tick(1);
        assertTrue(drew(frame, "armor_bar") && drew(frame, "boss_bar"));
        assertFalse(drew(frame, "health_bar") || drew(frame, "food_bar"));
        // By 100 ticks the armor bar is past hold 60 plus fadeTicks 20, so it is no longer drawn.
        assertFalse(drew(tick(99), "armor_bar"));
        minecraft.player.armor = 6;
        minecraft.player.health = 12;
        frame = tick(1);
        assertTrue(drew(frame, "armor_bar") && drew(frame, "health_bar") && !drew(frame, "hotbar"));
        // A different id resets the whole HUD's timing, so the hotbar is drawn again.
        minecraft.player.id = 0;
        assertTrue(drew(tick(1), "hotbar"));
    }

    @Test
    void fadeOffBeatsFullAndNotFullBeatsTiming() throws Exception {
        run("ch fade hunger false");
        run("ch hold all 0");
        // With hold and fadeTicks both 0, shouldRender is false for every count, so anything drawn
        // here comes from the fade-off or not-full override.
        run("ch fadeTicks all 0");
        minecraft.player.health = 12;
        final List<String> frame = tick(2);
        assertTrue(drew(frame, "food_bar") && drew(frame, "health_bar") && !drew(frame, "hotbar"));
    }

    @Test
    void elementCommandsChangeAndSaveTheSettings() throws Exception {
        run("ch status hotbar");
        run("cleanhud hold hotbar 200");
        run("ch fade all false");
        // Fade off forces the hotbar to show at 100 ticks even within its hold of 200, and the
        // saved file already holds the new value.
        assertTrue(drew(tick(100), "hotbar") && Files.readString(config).contains(": 200"));
        run("ch reset all");
        run("ch status");
        assertEquals(List.of("hotbar: fade on, hold 60, fadeTicks 20, shown (held)", "hotbar hold set to 200",
                "all fade set to false", "all reset set to true"), messages.subList(0, 4));
        // Status with no target lists every element, ending with the boss bar, whose fade is off
        // by default.
        assertTrue(messages.get(4).endsWith("\nbossBar: fade off, hold 60, fadeTicks 20, shown (fade off)"));
        // reset all replaced the 200 with defaults in the saved file.
        assertFalse(Files.readString(config).contains("200"));
    }

    @Test
    void infoOverlayDrawsEnabledItemsInTheirCorners() throws Exception {
        run("ch info corner fps bottomRight");
        run("ch info toggle coords false");
        run("ch info status");
        assertEquals("info/coords: off, topLeft\ninfo/facing: on, topLeft\ninfo/fps: on, bottomRight", messages.get(2));
        // With coords off, facing takes top-left slot 0 at 2,2, and fps is drawn alone in the
        // bottom-right corner.
        assertTrue(tick(1).containsAll(List.of("Facing: north @ 2,2", "FPS: 60 @ 276,229")));
        run("ch info allOn");
        minecraft.player.x = 100.5;
        // Coords takes slot 0 again and pushes facing to 2,11. An x of 100.5 lies in block 100.
        assertTrue(tick(1).containsAll(List.of("XYZ: 100 0 0 @ 2,2", "Facing: north @ 2,11")));
    }

    @Test
    void unknownNamesFailWithTheKnownOnesAndTheCornerIsCheckedFirst() throws Exception {
        // Each command returns 0, so the sum is 0. With both the item and the corner unknown, the
        // error names the corner.
        assertEquals(0, run("ch hold nothing 5") + run("ch info corner nothing middle") + run("ch info toggle nothing true"));
        assertEquals(List.of("error: Unknown element: nothing. Use one of: health, hunger, armor, air, experience, mountHealth, hotbar, crosshair, heldItem, statusEffects, bossBar",
                "error: Unknown corner: middle. Use one of: topLeft, topRight, bottomLeft, bottomRight",
                "error: Unknown info item: nothing. Use one of: coords, facing, fps"), messages);
    }

    @Test
    void configScreenTogglesAndSaves() throws Exception {
        run("ch");
        tick(1);
        // Child 0 is the health fade toggle. Pressing it turns fade off and saves at once.
        minecraft.screen.children().get(0).onPress();
        assertEquals("Health fade: off", minecraft.screen.children().get(0).getMessage().getString());
        assertTrue(Files.readString(config).startsWith("{\n  \"elements\": {\n    \"health\": {\n      \"fade\": false"));
        // Child 17 is Done.
        minecraft.screen.children().get(17).onPress();
        assertNull(minecraft.screen);
    }
}
