package unnamed;

/** A point found on a barcode image. */
public final class GridPoint {
    public final float x;
    public final float y;

    public GridPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // Prints for example (1.5,2.0).
        return "(" + x + ',' + y + ')';
    }
}
