/*
 * Runs once per client tick to turn the local player's equipment into an immutable GearSnapshot
 * plus the latest settings, which both layers read during rendering. tick() drains toggle-key
 * presses first. It then clears the output when there is no player, no level or no loaded config,
 * and empties the snapshot when the HUD is disabled or hidden by key. Otherwise it walks GearSlot
 * in order, asks describe() for each shown slot's row, and tracks the worst severity among warned
 * rows. That severity feeds WarningTrigger, whose answer decides whether a sound plays.
 */
package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.config.GearHudConfig;
import dev.mihail.minimalgearhud.config.GearHudSettings;
import dev.mihail.minimalgearhud.logic.DurabilityMath;
import dev.mihail.minimalgearhud.logic.Severity;
import dev.mihail.minimalgearhud.logic.TextFormat;
import dev.mihail.minimalgearhud.logic.WarningTrigger;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.jspecify.annotations.Nullable;

/**
 * Per-tick worker: reads the local player's gear, builds the render snapshot for
 * both layers, and drives the warning sound.
 */
public final class GearTracker {
    /**
     * Keeps its state across ticks. It is reset only when the player or level is missing, and
     * otherwise it is updated on every tick after settings are read.
     */
    private static final WarningTrigger TRIGGER = new WarningTrigger();

    /**
     * Stays null until the first tick with a loaded config, so until then the layers draw nothing.
     * It keeps its last value after the player leaves.
     */
    private static @Nullable GearHudSettings settings;
    private static GearSnapshot snapshot = GearSnapshot.EMPTY;
    /**
     * Session-only flag flipped by the toggle key and never written to config.
     */
    private static boolean hiddenByKey;

    private GearTracker() {
    }

    public static @Nullable GearHudSettings settings() {
        return settings;
    }

    public static GearSnapshot snapshot() {
        return snapshot;
    }

    public static void tick(final Minecraft mc) {
        boolean toggled = false;
        // Loops so every press queued since the last tick is consumed. An even number of presses
        // leaves the state unchanged but still shows the message.
        while (ClientKeys.TOGGLE.consumeClick()) {
            hiddenByKey = !hiddenByKey;
            toggled = true;
        }

        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            snapshot = GearSnapshot.EMPTY;
            // Only this branch resets the trigger; the unloaded-config branch leaves it untouched.
            TRIGGER.reset();
            return;
        }
        if (!GearHudConfig.SPEC.isLoaded()) {
            snapshot = GearSnapshot.EMPTY;
            return;
        }

        GearHudSettings s = GearHudSettings.read();
        settings = s;

        if (toggled) {
            // The message appears only on a tick where settings were read. Presses during a tick
            // with no player or no loaded config flip the flag silently.
            mc.gui.setOverlayMessage(Component.translatable(hiddenByKey
                    ? "minimalgearhud.message.hidden"
                    : "minimalgearhud.message.shown"), false);
        }

        if (!s.enabled() || hiddenByKey) {
            snapshot = GearSnapshot.EMPTY;
            // The trigger is still fed, with OK, on every tick the HUD is off. Its result is
            // ignored here, so no sound plays.
            TRIGGER.update(Severity.OK, nowMillis(), s.soundCooldownMillis());
            return;
        }

        // Looked up once per tick. Either holder may be null if the registry lacks it, and
        // enchantLevel then reports level 0.
        Holder<Enchantment> unbreaking = lookup(player, Enchantments.UNBREAKING);
        Holder<Enchantment> mending = lookup(player, Enchantments.MENDING);

        // Creative and spectator players still get rows, but none are marked as warnings, so worst
        // stays OK.
        boolean warningsActive = s.warningEnabled() && !player.isCreative() && !player.isSpectator();

        List<GearEntry> entries = new ArrayList<>(GearSlot.values().length);
        Severity worst = Severity.OK;

        for (GearSlot slot : GearSlot.values()) {
            if (!isSlotShown(slot, s)) {
                continue;
            }
            ItemStack stack = player.getItemBySlot(slot.equipmentSlot());
            GearEntry entry = describe(slot, stack, s, warningsActive, unbreaking, mending);
            if (entry == null) {
                continue;
            }
            entries.add(entry);
            // Only warned rows raise worst, so a critical armour piece with armour warnings off
            // does not count.
            if (entry.warning()) {
                worst = Severity.worst(worst, entry.severity());
            }
        }

        // List.copyOf hands the layers an unmodifiable list, separate from the ArrayList filled
        // above.
        snapshot = entries.isEmpty() ? GearSnapshot.EMPTY : new GearSnapshot(List.copyOf(entries), worst);

        boolean fire = TRIGGER.update(worst, nowMillis(), s.soundCooldownMillis());
        if (fire && s.sound() && s.soundVolume() > 0.0f) {
            float pitch = worst == Severity.CRITICAL ? 0.7f : 1.0f;
            mc.getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_PLING.value(), pitch, s.soundVolume()));
        }
    }

    public static long nowMillis() {
        // Monotonic nanoTime in milliseconds, meaningful only as differences. Pulses and the sound
        // cooldown share it.
        return System.nanoTime() / 1_000_000L;
    }

    private static boolean isSlotShown(final GearSlot slot, final GearHudSettings s) {
        return switch (slot) {
            case MAIN_HAND -> s.showMainHand();
            case OFF_HAND -> s.showOffHand();
            default -> s.showArmor();
        };
    }

    private static boolean warnsAbout(final GearSlot slot, final GearHudSettings s) {
        return switch (slot) {
            case MAIN_HAND -> true;
            case OFF_HAND -> s.warnOffHand();
            default -> s.warnArmor();
        };
    }

    private static @Nullable GearEntry describe(final GearSlot slot, final ItemStack stack,
                                                final GearHudSettings s, final boolean warningsActive,
                                                final @Nullable Holder<Enchantment> unbreaking,
                                                final @Nullable Holder<Enchantment> mending) {
        // Returns null for rows to omit: empty or undamageable stacks, a non-positive max damage,
        // or a visibility rule that hides this durability.
        if (stack.isEmpty() || !stack.isDamageableItem()) {
            return null;
        }
        int max = stack.getMaxDamage();
        if (max <= 0) {
            return null; // no durability to show
        }
        int remaining = DurabilityMath.remaining(stack.getDamageValue(), max);
        Severity severity = DurabilityMath.severity(remaining, max, s.thresholds());

        if (!s.visibility().shows(remaining, max, severity)) {
            return null;
        }

        String label = TextFormat.label(s.displayMode(), remaining, max);
        // When the display mode yields an empty label, the row shows only the uses estimate;
        // otherwise the two are joined by two spaces.
        if (slot.isHand() && s.showUsesEstimate()) {
            int level = enchantLevel(stack, unbreaking);
            String uses = TextFormat.uses(DurabilityMath.estimateUses(remaining, level));
            label = label.isEmpty() ? uses : label + "  " + uses;
        }

        boolean hasMending = s.showMendingMarker() && enchantLevel(stack, mending) > 0;
        boolean warning = warningsActive && severity.isWarning() && warnsAbout(slot, s);

        // The bar fraction is computed from the raw damage value, separately from the remaining
        // count used for severity and text.
        return new GearEntry(slot, stack, DurabilityMath.fraction(stack.getDamageValue(), max),
                severity, label, hasMending, warning);
    }

    private static int enchantLevel(final ItemStack stack, final @Nullable Holder<Enchantment> enchantment) {
        if (enchantment == null) {
            return 0;
        }
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return enchantments.getLevel(enchantment);
    }

    private static @Nullable Holder<Enchantment> lookup(final LocalPlayer player, final ResourceKey<Enchantment> key) {
        try {
            return player.level().registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
