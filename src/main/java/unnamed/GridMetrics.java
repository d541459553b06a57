package unnamed;

/**
 * The grid of a key editor: columns and rows, the side padding, the gap between cells and the
 * cell size, in pixels.
 */
public final class GridMetrics {
    public final int columns;
    public final int rows;
    public final int sidePadding;
    public final int cellGap;
    public final int cellSize;

    public GridMetrics(int columns, int rows, int sidePadding, int cellGap, int cellSize) {
        this.columns = columns;
        this.rows = rows;
        this.sidePadding = sidePadding;
        this.cellGap = cellGap;
        this.cellSize = cellSize;
    }
}
