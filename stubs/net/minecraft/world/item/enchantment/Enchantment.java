// Stand-in for the game's Enchantment: a registered enchantment, known by its key.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
