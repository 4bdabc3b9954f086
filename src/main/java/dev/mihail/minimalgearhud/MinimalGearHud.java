/*
 * Client-only mod entry point. The loader builds this class with the mod's container. The
 * container then gets the client config spec and a factory for NeoForge's generic configuration
 * screen, which is built from that spec.
 */
package dev.mihail.minimalgearhud;

import dev.mihail.minimalgearhud.config.GearHudConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MinimalGearHud.MOD_ID, dist = Dist.CLIENT)
public final class MinimalGearHud {
    public static final String MOD_ID = "minimalgearhud";

    public MinimalGearHud(final ModContainer container) {
        // Registered as the CLIENT type, and GearTracker checks SPEC.isLoaded() before it reads
        // any settings.
        container.registerConfig(ModConfig.Type.CLIENT, GearHudConfig.SPEC);
        // Uses NeoForge's generated configuration screen for this mod's config.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new ConfigurationScreen(modContainer, parent));
    }
}
