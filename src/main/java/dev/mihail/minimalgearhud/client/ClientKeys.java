/*
 * Holds the mod's key category and its toggle key as shared constants. ClientModEvents registers
 * both, and GearTracker polls TOGGLE once per tick.
 */
package dev.mihail.minimalgearhud.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.mihail.minimalgearhud.MinimalGearHud;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public final class ClientKeys {
    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath(MinimalGearHud.MOD_ID, "main"));

    /** Toggles the HUD overlay for the session (does not persist to config). */
    public static final KeyMapping TOGGLE = new KeyMapping(
            "key.minimalgearhud.toggle", InputConstants.Type.KEYSYM, InputConstants.KEY_H, CATEGORY);

    /**
     * Static holder only, never instantiated.
     */
    private ClientKeys() {
    }
}
