// Stand-in for NeoForge's RegisterGuiLayersEvent: keeps the HUD layers in draw order.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.jspecify.annotations.Nullable;

public class RegisterGuiLayersEvent extends Event {
    /** A registered layer; the game's own layers have no renderer here. */
    public record Layer(Identifier id, @Nullable GuiLayer layer) {
    }

    private final List<Layer> layers = new ArrayList<>(List.of(
            new Layer(VanillaGuiLayers.AFTER_CAMERA_DECORATIONS, null), new Layer(VanillaGuiLayers.CHAT, null)));

    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        layers.add(indexOf(other) + 1, new Layer(id, layer));
    }

    public void registerBelow(Identifier other, Identifier id, GuiLayer layer) {
        layers.add(indexOf(other), new Layer(id, layer));
    }

    /** The layers in draw order: a later one draws over an earlier one. */
    public List<Layer> layers() {
        return layers;
    }

    private int indexOf(Identifier id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).id().equals(id)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No layer registered as " + id);
    }
}
