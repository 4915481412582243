/*
 * Lines the info overlay can show, named through CommandNames. parse ignores case and gives null
 * for unknown names.
 */
package codx.ch.client;

public enum PlayerInfoHudItem {
    COORDS, FACING, FPS;

    public String commandName() {
        return CommandNames.of(this);
    }

    public static PlayerInfoHudItem parse(String raw) {
        return CommandNames.parse(values(), raw);
    }

    public static String allNamesCsv() {
        return CommandNames.csv(values());
    }
}
