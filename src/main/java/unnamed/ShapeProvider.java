package unnamed;


/** A shape: makes the outline of a given packed size for a layout direction and density. */
public interface ShapeProvider {
    /**
     * size is one packed long value, not separate width and height.
     */
    TextLayout measure(long size, LayoutDirection layoutDirection, Density density);
}
