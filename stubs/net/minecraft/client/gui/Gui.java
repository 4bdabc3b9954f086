// Stand-in for the game's Gui: keeps the last overlay message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class Gui {
    private @Nullable Component overlayMessage;

    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessage = message;
    }

    public @Nullable Component overlayMessage() {
        return overlayMessage;
    }
}
