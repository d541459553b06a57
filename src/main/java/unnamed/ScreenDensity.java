package unnamed;

/**
 * Pixel density and font scale, with conversions between dp, sp and pixels. Sizes and text units
 * are packed longs, as DensityConversions reads them.
 */
public interface ScreenDensity extends Density {
    float getDensity();

    float getFontScale();

    float toPx(float dp);

    int roundToPx(float dp);

    float spToDp(long sp);

    float spToPx(long sp);

    /**
     * Returns a packed text unit, not a plain float; read it with DensityConversions.
     */
    long pxToSp(float px);

    long toDpSize(long size);
}
