package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.logic.Severity;

import net.minecraft.world.item.ItemStack;

/** One rendered row. {@code text} may be ""; {@code mending} adds a marker. */
public record GearEntry(GearSlot slot, ItemStack stack, double fraction, Severity severity,
                        String text, boolean mending, boolean warning) {
}
