package unnamed;

/** An outline that is one plain rectangle. */
public final class RectangleOutline extends ShapeOutline {
    public final FloatRect rect;

    /**
     * Null is rejected at once; getBounds returns this same rect object.
     */
    public RectangleOutline(FloatRect rect) {
        if (rect == null) {
            throw new NullPointerException("rect");
        }
        this.rect = rect;
    }

    @Override
    public FloatRect getBounds() {
        return rect;
    }
}
