package dev.mihail.minimalgearhud.logic;

/**
 * Pure placement math: where the panel lands on screen for a given anchor,
 * the measured panel size, a margin, and the user's pixel offsets. The panel
 * is kept on screen whenever it fits.
 */
public final class Layout {

    /** A computed on-screen top-left corner. */
    public record Placement(int x, int y) {}

    private Layout() {}

    /**
     * @param anchor where to attach
     * @param screenW screen width in GUI pixels
     * @param screenH screen height in GUI pixels
     * @param width panel width at the chosen scale
     * @param height panel height at the chosen scale
     * @param margin gap from the screen edge
     * @param offsetX user horizontal shift (positive = right)
     * @param offsetY user vertical shift (positive = down)
     */
    public static Placement place(Anchor anchor, int screenW, int screenH,
                                  int width, int height, int margin,
                                  int offsetX, int offsetY) {
        // Integer division rounds centring down, so an odd leftover pixel goes to the right or
        // bottom.
        int x = switch (anchor.column()) {
            case 0 -> margin;
            case 1 -> (screenW - width) / 2;
            default -> screenW - width - margin;
        };
        int y = switch (anchor.row()) {
            case 0 -> margin;
            case 1 -> (screenH - height) / 2;
            default -> screenH - height - margin;
        };
        // Offsets are added after anchoring and before clamping, so they can never push the panel
        // off screen.
        x += offsetX;
        y += offsetY;
        // Each axis is clamped on its own, so an oversized width does not affect y.
        return new Placement(clampToScreen(x, width, screenW), clampToScreen(y, height, screenH));
    }

    /** Keeps [pos, pos + size) inside [0, screen); returns 0 if oversized. */
    private static int clampToScreen(int pos, int size, int screen) {
        // A panel as large as the screen or larger is pinned to 0 on that axis.
        if (size >= screen) {
            return 0;
        }
        // For example, screen 320, size 100 and pos 250 give 220.
        return Math.max(0, Math.min(pos, screen - size));
    }
}
