package unnamed;

/**
 * The point of a floating surface that is kept inside its bounds, relative to the surface's
 * top-left corner.
 */
public final class Anchor {
    public final float x;
    public final float y;

    /**
     * The offsets are from the top-left corner, so (0, 0) is that corner.
     */
    public Anchor(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
