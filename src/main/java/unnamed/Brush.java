package unnamed;

/**
 * How text is painted: a color or a brush with an alpha.
 */
public interface Brush {
    /**
     * NaN when the style has no alpha of its own, as in the unspecified style.
     */
    float getAlpha();

    /** The packed color, or unspecified when a brush paints. */
    long getColorId();

    /** This style with other laid over it. */
    Brush interpolateWith(Brush other);

    /** This style, or the one supplier gives when this one is unspecified. */
    Brush resolveDefault(ValueSupplier2 supplier);

    /** The brush that paints, or null for a color. */
    ComposeRuntime getBrush();
}
