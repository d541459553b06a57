package unnamed;

/** The outline of a shape once its size is known. */
public abstract class ShapeOutline {
    /**
     * The rectangle the outline takes up.
     */
    public abstract FloatRect getBounds();
}
