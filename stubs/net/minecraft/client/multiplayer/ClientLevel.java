// Stand-in for the game's ClientLevel: a level whose registries hold Unbreaking and Mending.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class ClientLevel {
    /**
     * Holds only Unbreaking and Mending, where the game's level carries every enchantment the
     * server sends.
     */
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ClientLevel() {
        Registry<Enchantment> enchantments = new Registry<>();
        enchantments.register(Enchantments.UNBREAKING, new Enchantment());
        enchantments.register(Enchantments.MENDING, new Enchantment());
        registryAccess.add(Registries.ENCHANTMENT, enchantments);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
