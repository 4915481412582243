// Stand-in for the game's BlockPos: a block's coordinates, packed into a long as the game does.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public long asLong() {
        return ((long) getX & 0x3FFFFFF) << 38 | ((long) getZ & 0x3FFFFFF) << 12 | (getY & 0xFFF);
    }
}
