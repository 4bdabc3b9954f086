// Stand-in for the game's Options: the settings the mod reads.
package net.minecraft.client;

public class Options {
    /** True while the HUD is hidden with F1. */
    public boolean hideGui;
}
