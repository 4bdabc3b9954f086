// Stand-in for the game's DeltaTracker: frame timing handed to each HUD layer.
package net.minecraft.client;

public interface DeltaTracker {
}
