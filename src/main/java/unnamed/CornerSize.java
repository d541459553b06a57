package unnamed;

/**
 * The size of a shape's corner, resolved in pixels for a shape of the given packed size.
 */
public interface CornerSize {
    /**
     * shapeSize is a packed size rather than a pixel length; the result is in pixels.
     */
    float computeCornerSize(long shapeSize, Density density);
}
