// Stand-in for NeoForge's VanillaGuiLayers: the ids of the game's own HUD layers that the mod places against.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier AFTER_CAMERA_DECORATIONS = Identifier.fromNamespaceAndPath("minecraft", "after_camera_decorations");
    public static final Identifier CHAT = Identifier.fromNamespaceAndPath("minecraft", "chat");

    private VanillaGuiLayers() {
    }
}
