package dev.mihail.minimalgearhud.logic;

/** Which rows the widget shows at all. */
public enum Visibility {
    /** Every item that has durability. */
    ALWAYS,
    /** Only items missing some durability. */
    DAMAGED_ONLY,
    /** Only items in a warning state. */
    WARNINGS_ONLY;

    /**
     * Decides whether a row should be visible.
     *
     * <p>DAMAGED_ONLY hides an item at full durability. WARNINGS_ONLY is
     * severity-based and hides every item that is not in a warning state.
     */
    public boolean shows(int remaining, int max, Severity severity) {
        // Exhaustive over the enum, so a new Visibility constant must be handled here before it
        // compiles.
        return switch (this) {
            case ALWAYS -> true;
            // An item without durability (0 of 0) is hidden by DAMAGED_ONLY, and so is any
            // remaining value at or above max.
            case DAMAGED_ONLY -> remaining < max;
            case WARNINGS_ONLY -> severity.isWarning();
        };
    }
}
