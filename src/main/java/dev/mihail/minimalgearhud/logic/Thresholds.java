package dev.mihail.minimalgearhud.logic;

/**
 * The warning thresholds as immutable fractions in [0, 1]: below {@code low}
 * an item is LOW, below {@code critical} it is CRITICAL. Values are clamped
 * into range and critical is forced not to exceed low, so a misconfigured
 * pair can never produce an inverted (LOW above CRITICAL) state.
 */
public record Thresholds(double low, double critical) {

    /** A gentle default: warn slightly before an item is nearly broken. */
    public static final Thresholds DEFAULT = new Thresholds(0.10, 0.05);

    public Thresholds {
        // clamp01 would pass NaN through, because NaN < 0 is false and Math.min returns NaN, so
        // NaN is rejected here instead.
        if (Double.isNaN(low) || Double.isNaN(critical)) {
            throw new IllegalArgumentException("thresholds must be numbers");
        }
        low = clamp01(low);
        critical = clamp01(critical);
        // For example, low 0.10 and critical 0.20 become 0.10 and 0.10. Severity then checks
        // critical first, so LOW is never reported.
        if (critical > low) {
            critical = low;
        }
    }

    /** Builds thresholds from whole percentages, the unit used by the config. */
    public static Thresholds ofPercent(double lowPercent, double criticalPercent) {
        // For example, 10 percent becomes 0.10.
        return new Thresholds(lowPercent / 100.0, criticalPercent / 100.0);
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : Math.min(v, 1.0);
    }
}
