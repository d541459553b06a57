package unnamed;

/**
 * A position in pixels; kind tells which snapping produced it.
 */
public final class SnapPoint {
    public final int x;
    public final int y;
    public final int kind;

    /**
     * Values are stored as given; kind is not checked.
     */
    public SnapPoint(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
