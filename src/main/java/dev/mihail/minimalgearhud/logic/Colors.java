package dev.mihail.minimalgearhud.logic;

/**
 * Small packed-RGB color helpers.
 */
public final class Colors {
    private Colors() {}

    /** Linear interpolation between two RGB colors; t is clamped to [0, 1]. */
    public static int lerp(int from, int to, double t) {
        double k = Math.max(0.0, Math.min(t, 1.0));
        // Each channel is blended separately. Any alpha bits in the inputs are dropped, so the
        // result always has alpha 0.
        int r = mix((from >> 16) & 0xFF, (to >> 16) & 0xFF, k);
        int g = mix((from >> 8) & 0xFF, (to >> 8) & 0xFF, k);
        int b = mix((from & 0xFF), (to & 0xFF), k);
        return (r << 16) | (g << 8) | b;
    }

    /** Packs a color into ARGB with the given alpha in [0, 1]. */
    public static int withAlpha(int rgb, double alpha) {
        // For example, alpha 0.5 gives round(127.5) = 128, which is 0x80.
        int a = (int) Math.round(Math.max(0.0, Math.min(alpha, 1.0)) * 255.0);
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    private static int mix(int a, int b, double k) {
        // Rounds to the nearest channel value, so mix(0, 255, 0.5) is 128.
        return (int) Math.round(a + (b - a) * k);
    }
}
