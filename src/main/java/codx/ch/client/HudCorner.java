/*
 * Screen corners for info lines, named through CommandNames: TOP_RIGHT is "topRight", parsed
 * ignoring case, with null if unknown.
 */
package codx.ch.client;

public enum HudCorner {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

    public String commandName() {
        return CommandNames.of(this);
    }

    public static HudCorner parse(String raw) {
        return CommandNames.parse(values(), raw);
    }

    public static String allNamesCsv() {
        return CommandNames.csv(values());
    }
}
