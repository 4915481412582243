// Stand-in for the game's DeltaTracker: frame timing, which the mod only passes on.
package net.minecraft.client;

public interface DeltaTracker {
}
