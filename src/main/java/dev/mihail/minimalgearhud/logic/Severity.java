package dev.mihail.minimalgearhud.logic;

/** How close an item is to breaking. Declaration order is rank: a later constant is worse. */
public enum Severity {
    /** No warning. */
    OK,
    /** Below the low threshold: a soft warning. */
    LOW,
    /** Below the critical threshold, or breaks on its next use: an urgent warning. */
    CRITICAL;

    /** True for the warning states, LOW and CRITICAL. */
    public boolean isWarning() {
        return this != OK;
    }

    /** The worse of the two. */
    public static Severity worst(Severity a, Severity b) {
        return a.ordinal() >= b.ordinal() ? a : b;
    }
}
