// Stand-in for the game's Direction: the six faces, and facing from a yaw.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};

    public static Direction fromYRot(double yRot) {
        return BY_YAW[Math.floorMod((int) Math.floor(yRot / 90 + 0.5), 4)];
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
