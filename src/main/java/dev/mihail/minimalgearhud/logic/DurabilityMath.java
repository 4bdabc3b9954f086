package dev.mihail.minimalgearhud.logic;

/**
 * The durability rules. Works only with plain numbers: {@code damage} is how
 * many hit points are spent, {@code maxDamage} is the durability limit.
 *
 * <p>{@code damage} goes up until it equals {@code maxDamage} and the item
 * breaks, so the remaining durability is {@code maxDamage - damage}.
 */
public final class DurabilityMath {
    private DurabilityMath() {}

    /**
     * Remaining durability. The spent {@code damage} is first limited to
     * [0, maxDamage], so a value of 0 means full durability, maxDamage means
     * broken. An item without durability (max &lt;= 0) is reported as 0.
     */
    public static int remaining(int damage, int maxDamage) {
        if (maxDamage <= 0) {
            return 0;
        }
        // Negative damage reads as full durability, and damage above max reads as broken.
        int clamped = Math.max(0, Math.min(damage, maxDamage));
        return maxDamage - clamped;
    }

    /**
     * Fraction of remaining durability in [0, 1]. An item without durability
     * (max &lt;= 0) gives 1.0 so the bar stays full and no warning appears.
     */
    public static double fraction(int damage, int maxDamage) {
        if (maxDamage <= 0) {
            return 1.0;
        }
        // For example, damage 75 of 300 gives 225 / 300 = 0.75.
        return (double) remaining(damage, maxDamage) / maxDamage;
    }

    /**
     * True if the item breaks the next time it is used. That is, remaining
     * durability is at most 1: 0 means the item is already broken, 1 means
     * one more use reduces it to 0.
     */
    public static boolean breaksOnNextUse(int remaining) {
        // Negative remaining also counts as breaking.
        return remaining <= 1;
    }

    /**
     * Warning severity from the remaining durability, max, and thresholds.
     *
     * <p>An item without durability is always OK; an item that breaks on its
     * next use is always critical.
     */
    public static Severity severity(int remaining, int max, Thresholds t) {
        if (max <= 0) {
            return Severity.OK;
        }
        // Checked before the thresholds, so an item still warns at its last use when critical is 0
        // or its fraction is above critical. For example, 1 of 5 is 0.2.
        if (breaksOnNextUse(remaining)) {
            return Severity.CRITICAL;
        }
        // The comparisons are strict. With max 100 and low 0.10, remaining 10 is OK and 9 is LOW.
        // When critical equals low, LOW can never occur.
        double f = (double) remaining / max;
        if (f < t.critical()) {
            return Severity.CRITICAL;
        }
        if (f < t.low()) {
            return Severity.LOW;
        }
        return Severity.OK;
    }

    /**
     * Approximate number of uses left: {@code remaining * (unbreakingLevel + 1)}.
     *
     * <p>With Unbreaking the item wears only 1/(level+1) as fast, so one point
     * of durability stretches over (level+1) uses on average. This is an
     * average, not a guarantee. The result is capped at Integer.MAX_VALUE.
     *
     * @param remaining remaining durability, as returned by {@link #remaining}
     * @param unbreakingLevel level of the Unbreaking enchantment (0 if absent)
     * @return estimated uses, or -1 when remaining is negative
     */
    public static int estimateUses(int remaining, int unbreakingLevel) {
        if (remaining < 0) {
            return -1;
        }
        // Long arithmetic avoids int overflow before the cap, and a negative level counts as 0.
        // For example, 100 remaining at level 3 gives 400.
        long uses = (long) remaining * (Math.max(0, unbreakingLevel) + 1L);
        return (int) Math.min(uses, Integer.MAX_VALUE);
    }
}
