package dev.mihail.minimalgearhud.logic;

/** How the durability figure is written for each item. */
public enum DisplayMode {
    /** "73%" - remaining durability as a percentage. Default. */
    PERCENT,
    /** "182" - remaining hit points, absolute. */
    REMAINING,
    /** "182/300" - remaining of maximum. */
    REMAINING_OF_MAX,
    /** Only the bar, no text. */
    BAR_ONLY
}
