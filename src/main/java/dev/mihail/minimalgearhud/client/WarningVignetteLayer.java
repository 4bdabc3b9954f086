/*
 * Draws concentric translucent rings around the screen edges while the snapshot's worst severity
 * is a warning. It returns early when settings are null, warnings or the vignette are off, the GUI
 * is hidden, or any screen is open. Ring i is inset by i steps, is one step thick, and is built
 * from top, bottom, left and right strips. Its alpha comes from Vignette, using the pulse
 * intensity and the configured strength.
 */
package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.config.GearHudSettings;
import dev.mihail.minimalgearhud.logic.Colors;
import dev.mihail.minimalgearhud.logic.Pulse;
import dev.mihail.minimalgearhud.logic.Vignette;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.neoforge.client.gui.GuiLayer;

/**
 * Pulsing frame that hugs the screen edges when any gear slot is at a warning
 * severity. Soft: stacked translucent strips, fading toward the middle.
 */
public final class WarningVignetteLayer implements GuiLayer {
    private static final double MIN_VISIBLE_ALPHA = 0.004;

    @Override
    public void render(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker) {
        GearHudSettings s = GearTracker.settings();
        if (s == null || !s.warningEnabled() || !s.vignette()) {
            return;
        }
        GearSnapshot snapshot = GearTracker.snapshot();
        if (!snapshot.worst().isWarning()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.screen != null) {
            return;
        }

        double intensity = Pulse.intensity(snapshot.worst(), GearTracker.nowMillis(),
                s.pulseSpeed(), s.reducedMotion());
        if (intensity <= 0.0) {
            return;
        }

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        int step = Vignette.stepSize(width, height, Vignette.STEPS);
        int tint = s.colorScheme().warningTint();

        for (int i = 0; i < Vignette.STEPS; i++) {
            double alpha = Vignette.stripAlpha(i, Vignette.STEPS, intensity, s.vignetteStrength());
            // A faint ring is skipped, but later rings are still tried, because alpha is computed
            // per ring.
            if (alpha < MIN_VISIBLE_ALPHA) {
                continue;
            }
            int color = Colors.withAlpha(tint, alpha);
            int inset = i * step;

            int top = inset + step;
            int bottom = height - inset - step;
            // Stops once a ring's top and bottom strips would meet or cross, as on very short
            // screens or with large steps. Every inner ring would be smaller still.
            if (top >= bottom) {
                break;
            }

            graphics.fill(inset, inset, width - inset, top, color);
            graphics.fill(inset, bottom, width - inset, height - inset, color);
            // Side strips run only between top and bottom, so corners are not painted twice, which
            // would double the alpha there.
            graphics.fill(inset, top, inset + step, bottom, color);
            graphics.fill(width - inset - step, top, width - inset, bottom, color);
        }
    }
}
