/*
 * HUD elements the controller times. Config keys and command words come from CommandNames, and
 * parse gives null for unknown names.
 */
package codx.ch.client;

public enum HudElementType {
    HEALTH, HUNGER, ARMOR, AIR, EXPERIENCE, MOUNT_HEALTH, HOTBAR, CROSSHAIR, HELD_ITEM, STATUS_EFFECTS, BOSS_BAR;

    public String commandName() {
        return CommandNames.of(this);
    }

    public static HudElementType parse(String raw) {
        return CommandNames.parse(values(), raw);
    }

    public static String allNamesCsv() {
        return CommandNames.csv(values());
    }
}
