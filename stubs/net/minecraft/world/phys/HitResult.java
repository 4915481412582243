// Stand-in for the game's HitResult: what the crosshair points at.
package net.minecraft.world.phys;

public interface HitResult {
    enum Type { MISS, BLOCK, ENTITY }

    Type getType();
}
