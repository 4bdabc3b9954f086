package dev.mihail.minimalgearhud.logic;

/**
 * The soft glow pulsing along the screen edges.
 *
 * <p>The glow is drawn as a number of strips from each edge inward; their
 * opacity fades quadratically with distance from the edge and scales with the
 * pulse {@code intensity} times the user strength.
 *
 * <p>{@link #stripAlpha} returns 0 for strips that should not be drawn, so
 * the renderer can skip them.
 */
public final class Vignette {

    /** The number of strips from the edge inward. */
    public static final int STEPS = 14;

    /**
     * Peak opacity of the very edge for an intensity and strength of 1.
     * Well below 1: even at the maximum it does not turn into a solid overlay.
     */
    public static final double MAX_EDGE_ALPHA = 0.6;

    private Vignette() {}

    /**
     * Opacity of one edge strip. Index 0 is the very edge, index
     * {@code steps-1} is the innermost strip. Returns a value in [0, 1];
     * 0 means the strip should not be drawn.
     *
     * @param intensity pulse intensity in [0, 1]; 0 fully hides the effect
     * @param userStrength user strength setting in [0, 1]
     */
    public static double stripAlpha(int index, int steps, double intensity, double userStrength) {
        // Out-of-range indices and a non-positive step count return 0, so the renderer can skip
        // the strip.
        if (steps <= 0 || index < 0 || index >= steps) {
            return 0.0;
        }
        // index / steps never reaches 1, so the innermost strip keeps a small weight. With 14
        // steps, t is 1 at index 0 and 1/14 at index 13.
        double t = 1.0 - (double) index / steps; // 1 at the edge, falling toward the center
        // At full intensity and strength the edge is 0.6. With strength 0.5, index 0 gives 0.3,
        // and the quadratic falloff halves the alpha by about 29 % of the way in.
        double edgeAlpha = t * t * clamp01(intensity) * clamp01(userStrength) * MAX_EDGE_ALPHA;
        return clamp01(edgeAlpha);
    }

    /**
     * Pixel size of one strip. The total glow thickness is about 12 % of the
     * shorter screen side (never less than 8 px), cut into {@code steps}
     * strips of at least 1 px.
     */
    public static int stepSize(int screenW, int screenH, int steps) {
        if (steps <= 0) {
            return 1;
        }
        // Guards against zero or negative screen sizes.
        int shortSide = Math.max(1, Math.min(screenW, screenH));
        // For example, a short side of 240 gives 28.8, which rounds to 29 px. Divided into 14
        // strips that is ceil(2.07) = 3 px each, 42 px in total. A short side of 50 gives 6, which
        // is raised to 8.
        int thickness = Math.max(8, (int) Math.round(shortSide * 0.12));
        return Math.max(1, (int) Math.ceil((double) thickness / steps));
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : Math.min(v, 1.0);
    }
}
