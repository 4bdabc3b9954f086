// Stand-in for NeoForge's RegisterKeyMappingsEvent: keeps the categories and key mappings registered.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping.Category> categories = new ArrayList<>();
    private final List<KeyMapping> mappings = new ArrayList<>();

    public void registerCategory(KeyMapping.Category category) {
        categories.add(category);
    }

    /**
     * Only records the mapping; NeoForge's adds it to the game's options.
     */
    public void register(KeyMapping mapping) {
        mappings.add(mapping);
    }

    public List<KeyMapping.Category> categories() {
        return categories;
    }

    public List<KeyMapping> mappings() {
        return mappings;
    }
}
