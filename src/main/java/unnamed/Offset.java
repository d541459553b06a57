package unnamed;

/**
 * A distance from a surface's top-left corner, in pixels.
 */
public final class Offset {
    public final float x;
    public final float y;

    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
