package dev.mihail.minimalgearhud.logic;

import java.util.Locale;

/**
 * How durability numbers are written.
 */
public final class TextFormat {
    private TextFormat() {}

    /**
     * The text for one item, or an empty string for BAR_ONLY.
     *
     * @param remaining remaining durability
     * @param max maximum durability
     */
    public static String label(DisplayMode mode, int remaining, int max) {
        // An exhaustive switch with no default, so adding a DisplayMode constant fails to compile
        // until it is handled here.
        return switch (mode) {
            case PERCENT -> percent(remaining, max);
            // Negative input is shown as 0.
            case REMAINING -> Integer.toString(Math.max(0, remaining));
            case REMAINING_OF_MAX -> Math.max(0, remaining) + "/" + Math.max(0, max);
            case BAR_ONLY -> "";
        };
    }

    /**
     * Remaining durability as a percentage. Only the true extremes hit 0% and
     * 100%: a damaged but unbroken item reads between "&lt;1%" and "99%", so
     * the figure never rounds into a misleading endpoint.
     */
    public static String percent(int remaining, int max) {
        // An item without durability reads 100%, matching fraction() returning 1.0.
        if (max <= 0) {
            return "100%";
        }
        if (remaining <= 0) {
            return "0%";
        }
        if (remaining >= max) {
            return "100%";
        }
        // For example, 1 of 300 rounds to 0 and reads "<1%"; 299 of 300 rounds to 100 and reads
        // "99%".
        long rounded = Math.round(remaining * 100.0 / max);
        if (rounded <= 0) {
            return "<1%";
        }
        if (rounded >= 100) {
            return "99%";
        }
        return rounded + "%";
    }

    /** A compact use-count estimate, or empty when unknown. */
    public static String uses(int estimate) {
        // The -1 from estimateUses becomes an empty string.
        if (estimate < 0) {
            return "";
        }
        return "~" + compact(estimate);
    }

    /**
     * A large number in a short form that will not break the panel layout.
     * Anything at or above ten thousand is shown as "12.4k" or "1.2M".
     */
    public static String compact(int value) {
        if (value < 10_000) {
            return Integer.toString(value);
        }
        if (value < 1_000_000) {
            // Locale.ROOT keeps the separator a dot in every locale. For example, 12 400 gives
            // "12.4k".
            return String.format(Locale.ROOT, "%.1fk", value / 1_000.0);
        }
        return String.format(Locale.ROOT, "%.1fM", value / 1_000_000.0);
    }
}
