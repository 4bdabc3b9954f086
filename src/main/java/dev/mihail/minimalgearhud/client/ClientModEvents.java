/*
 * Wires the mod into the client event bus. It registers the toggle key and its category, and adds
 * the vignette and the gear widget as GUI layers. It also runs GearTracker once per client tick,
 * so both layers render from a snapshot built on the latest tick.
 */
package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.MinimalGearHud;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Client event wiring: registered only on the physical client (Dist.CLIENT). */
@EventBusSubscriber(modid = MinimalGearHud.MOD_ID, value = Dist.CLIENT)
public final class ClientModEvents {
    private static final Identifier VIGNETTE_LAYER = Identifier.fromNamespaceAndPath(
            MinimalGearHud.MOD_ID, "warning_vignette");
    private static final Identifier WIDGET_LAYER = Identifier.fromNamespaceAndPath(
            MinimalGearHud.MOD_ID, "gear_widget");

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeys(final RegisterKeyMappingsEvent event) {
        // The category that TOGGLE references is registered just before the key itself.
        event.registerCategory(ClientKeys.CATEGORY);
        event.register(ClientKeys.TOGGLE);
    }

    @SubscribeEvent
    public static void registerLayers(final RegisterGuiLayersEvent event) {
        // The vignette draws right after the camera decorations; the widget draws
        // just below chat.
        event.registerAbove(VanillaGuiLayers.AFTER_CAMERA_DECORATIONS, VIGNETTE_LAYER, new WarningVignetteLayer());
        event.registerBelow(VanillaGuiLayers.CHAT, WIDGET_LAYER, new GearHudLayer());
    }

    @SubscribeEvent
    public static void onClientTick(final ClientTickEvent.Post event) {
        // Post phase runs after the vanilla client tick, so the tracker reads the gear as it
        // stands at the end of that tick.
        GearTracker.tick(Minecraft.getInstance());
    }
}
