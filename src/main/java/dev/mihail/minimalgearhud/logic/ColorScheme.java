package dev.mihail.minimalgearhud.logic;

/**
 * Color palettes for the durability bar, plus a separate warning tint.
 *
 * <p>Each palette holds three base colors: <b>good</b> (healthy), <b>mid</b>
 * (constrained) and <b>bad</b> (about to break). The color for a given
 * durability fraction is interpolated from these three, so it moves smoothly
 * instead of jumping at hard thresholds.
 */
public enum ColorScheme {
    /** Green to yellow to red. */
    CLASSIC(0x55FF55, 0xFFFF55, 0xFF5555, 0xFF2A2A),

    /** Blue to orange to red - distinguishable without red and green. */
    COLORBLIND(0x56B4E9, 0xE69F00, 0xD55E00, 0xD55E00),

    /** White to light gray to dark gray, with a white warning tint. */
    MONOCHROME(0xFFFFFF, 0xBBBBBB, 0x777777, 0xFFFFFF);

    /**
     * Colors are 0xRRGGBB without alpha; Colors.withAlpha adds alpha when drawing.
     */
    private final int good;
    private final int mid;
    private final int bad;
    private final int warningTint;

    ColorScheme(int good, int mid, int bad, int warningTint) {
        this.good = good;
        this.mid = mid;
        this.bad = bad;
        this.warningTint = warningTint;
    }

    /**
     * Durability color for a remaining fraction in [0, 1]: bad at 0, mid at
     * 0.5, good at 1, blended continuously in between.
     */
    public int colorFor(double fraction) {
        // Out-of-range input is clamped first. Both branches give mid at exactly 0.5. For example,
        // 0.75 blends halfway from mid to good, and 0.25 blends halfway from bad to mid.
        double f = Math.max(0.0, Math.min(fraction, 1.0));
        if (f >= 0.5) {
            return Colors.lerp(mid, good, (f - 0.5) * 2.0);
        }
        return Colors.lerp(bad, mid, f * 2.0);
    }

    /** Warning accent color for the pulse edges and urgent text. */
    public int warningTint() {
        return warningTint;
    }
}
