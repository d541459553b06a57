package unnamed;

/**
 * An immutable pair of coordinates, fixed at construction.
 */
public final class hb3 {
    public final float x;
    public final float y;

    public hb3(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
