package codx.ch.client;

import java.nio.file.Path;

public final class HudClientState {
    /** The one controller that the tick, render and command code share. */
    public static final HudController CONTROLLER = new HudController();

    private HudClientState() {
    }

    public static void init(Path configPath) {
        CONTROLLER.load(configPath);
    }
}
