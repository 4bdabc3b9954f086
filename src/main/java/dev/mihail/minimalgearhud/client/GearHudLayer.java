/*
 * Draws the gear widget from GearTracker's latest snapshot. render() returns early when settings
 * are null, the snapshot is empty, the GUI is hidden, or a non-chat screen is open with
 * hideInScreens set. Otherwise it sizes the panel in unscaled units and lets Layout place the
 * scaled box. It then translates and scales the pose, so drawPanel can draw every row in local
 * coordinates from 0,0, top to bottom in snapshot order.
 */
package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.config.GearHudSettings;
import dev.mihail.minimalgearhud.logic.Colors;
import dev.mihail.minimalgearhud.logic.Layout;
import dev.mihail.minimalgearhud.logic.Pulse;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;
import net.neoforged.neoforge.client.gui.GuiLayer;

import org.joml.Matrix3x2fStack;

/** The gear widget: a panel of item rows with durability text and bars. */
public final class GearHudLayer implements GuiLayer {
    /**
     * All sizes here are panel units before the configured scale is applied.
     */
    private static final int PADDING = 3;
    private static final int ICON = 16;
    private static final int GAP = 4;
    private static final int ROW_HEIGHT = 18; // 16px icon + 2px breathing room
    // Extra gap between rows.
    private static final int ROW_GAP = 2;
    private static final int BAR_WIDTH = 32;
    private static final int BAR_HEIGHT = 2;
    private static final int SCREEN_MARGIN = 4;
    private static final int BAR_BACKGROUND = 0xFF2A2A2A;
    private static final int MENDING_COLOR = 0xFF55FF55;

    @Override
    public void render(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker) {
        GearHudSettings s = GearTracker.settings();
        if (s == null) {
            return;
        }
        List<GearEntry> entries = GearTracker.snapshot().entries();
        if (entries.isEmpty()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui) {
            return;
        }
        if (s.hideInScreens() && mc.screen != null && !(mc.screen instanceof ChatScreen)) {
            return;
        }

        Font font = mc.font;
        boolean bar = s.showBar();

        // Content width: icon + label column (whichever is wider: the text or the bar).
        int textWidth = 0;
        for (GearEntry entry : entries) {
            textWidth = Math.max(textWidth, font.width(entry.text()));
        }
        // Example: with the widest text at 20 px and the bar on, rightColumn is 32, contentWidth
        // is 16+4+32 = 52 and width is 58. With no text and no bar, the column and its gap drop
        // out, leaving just the icon.
        int rightColumn = Math.max(textWidth, bar ? BAR_WIDTH : 0);
        int contentWidth = ICON + (rightColumn > 0 ? GAP + rightColumn : 0);
        int width = PADDING * 2 + contentWidth;
        int count = entries.size();
        // Example: three rows give 6 + 3*18 + 2*2 = 64. The count is at least 1 here, because an
        // empty list returned earlier.
        int height = PADDING * 2 + count * ROW_HEIGHT + (count - 1) * ROW_GAP;

        float scale = s.scale();
        // Placement uses the scaled size, so the anchor and margin match what ends up on screen.
        // Drawing still uses the unscaled width and height under the scaled pose.
        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);
        Layout.Placement placement = Layout.place(s.anchor(), graphics.guiWidth(), graphics.guiHeight(),
                scaledWidth, scaledHeight, SCREEN_MARGIN, s.offsetX(), s.offsetY());

        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(placement.x(), placement.y());
        pose.scale(scale, scale);
        // try/finally pops the matrix even if drawing throws, which keeps the shared pose stack
        // balanced for later layers.
        try {
            drawPanel(graphics, s, entries, font, width, height);
        } finally {
            pose.popMatrix();
        }
    }

    private static void drawPanel(final GuiGraphicsExtractor graphics, final GearHudSettings s,
                                  final List<GearEntry> entries, final Font font,
                                  final int width, final int height) {
        if (s.backgroundOpacity() > 0.01f) {
            graphics.fill(0, 0, width, height, Colors.withAlpha(0x000000, s.backgroundOpacity()));
        }

        // One timestamp is taken for the whole panel, so every warned row pulses in phase.
        long now = GearTracker.nowMillis();
        boolean bar = s.showBar();
        int y = PADDING;

        for (GearEntry entry : entries) {
            int x = PADDING;

            // Pulsing backdrop for warned rows, slightly wider than the row, behind the icon.
            if (entry.warning()) {
                double k = Pulse.intensity(entry.severity(), now, s.pulseSpeed(), s.reducedMotion());
                if (k > 0.01) {
                    // Each tint spans from y-1 to y+19. Because rows are 20 apart, tints on
                    // adjacent warned rows meet across the row gap, and the peak alpha is 0.45.
                    int tint = s.colorScheme().warningTint();
                    graphics.fill(x - 2, y - 1, width - PADDING + 2, y + ROW_HEIGHT + 1,
                            Colors.withAlpha(tint, 0.45 * k));
                }
            }

            // Icon on the left, labels to the right.
            graphics.item(entry.stack(), x, y + 1);

            if (entry.mending()) {
                // Tiny "+" badge in the icon's corner = Mending repairs this item.
                graphics.text(font, "+", x + ICON - 5, y - 1, MENDING_COLOR, true);
            }

            int textX = x + ICON + GAP;
            // Forcing the top alpha byte makes the row colour fully opaque, whatever the scheme
            // returns.
            int color = 0xFF000000 | s.colorScheme().colorFor(entry.fraction());

            boolean hasText = !entry.text().isEmpty();
            if (hasText) {
                // With a bar, the text sits near the top, leaving room for the bar at y+13.
                // Without a bar, the text is centred vertically in the 18 px row.
                int textY = bar ? y + 2 : y + (ROW_HEIGHT - font.lineHeight) / 2;
                graphics.text(font, entry.text(), textX, textY, color, true);
            }

            if (bar) {
                // Without text, the bar drops to y+8, near the row's middle.
                int barY = hasText ? y + 13 : y + 8;
                graphics.fill(textX, barY, textX + BAR_WIDTH, barY + BAR_HEIGHT, BAR_BACKGROUND);
                // Example: a fraction of 0.01 rounds to 0 of 32 px, and max(1, …) turns that into
                // one pixel so some durability still shows. Only a fraction of exactly 0 draws an
                // empty bar.
                int filled = (int) Math.round(BAR_WIDTH * entry.fraction());
                if (entry.fraction() > 0.0) {
                    filled = Math.max(1, filled);
                }
                graphics.fill(textX, barY, textX + filled, barY + BAR_HEIGHT, color);
            }

            y += ROW_HEIGHT + ROW_GAP;
        }
    }
}
