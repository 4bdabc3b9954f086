// Stand-in for the game's ChatScreen: the chat input screen.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {
}
