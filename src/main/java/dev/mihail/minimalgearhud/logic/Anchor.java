package dev.mihail.minimalgearhud.logic;

/**
 * Where the widget sits on the screen. The named position fixes the side and
 * top/bottom, and the offsets in the config fix the exact pixels.
 */
public enum Anchor {
    /**
     * Layout treats column and row only as 0, 1 or 2. Any other value falls into its default
     * branch, which is right or bottom.
     */
    TOP_LEFT(0, 0),
    TOP_CENTER(1, 0),
    TOP_RIGHT(2, 0),
    MIDDLE_LEFT(0, 1),
    MIDDLE_RIGHT(2, 1),
    BOTTOM_LEFT(0, 2),
    BOTTOM_RIGHT(2, 2);

    /** Column in a 3x3 grid: 0 is left, 1 is middle, 2 is right. */
    private final int column;
    /** Row in a 3x3 grid: 0 is top, 1 is middle, 2 is bottom. */
    private final int row;

    Anchor(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public boolean isLeft() {
        return column == 0;
    }

    public boolean isRight() {
        return column == 2;
    }

    public boolean isTop() {
        return row == 0;
    }

    public boolean isBottom() {
        return row == 2;
    }

    /**
     * Package-private so Layout can switch on the grid position while callers outside the package
     * use the isX queries.
     */
    int column() {
        return column;
    }

    int row() {
        return row;
    }
}
