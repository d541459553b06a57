package unnamed;

/**
 * Pixel density and font scale of a screen, with the conversions between dp, sp and pixels.
 * Text units and sizes are packed longs, as DensityConversions reads them.
 */
public interface Density {
    float getDensity();

    float getFontScale();

    default float toPx(float dp) {
        return dp * getDensity();
    }

    default int roundToPx(float dp) {
        return DensityConversions.roundToPx(this, dp);
    }

    /**
     * Multiplies by the font scale only; 10 sp at a font scale of 1.5 is 15 dp.
     */
    default float spToDp(long sp) {
        return DensityConversions.spToDp(sp, this);
    }

    default float spToPx(long sp) {
        return DensityConversions.spToPx(sp, this);
    }

    default long pxToSp(float px) {
        // Converts px to dp first and then dp to sp: 30 px at density 2 with font scale 1.5 gives
        // 10 sp.
        return DensityConversions.dpToSp(this, px / getDensity());
    }

    default long toDpSize(long size) {
        return DensityConversions.toDpSize(size, this);
    }

    default long toPxSize(long dpSize) {
        return DensityConversions.toPxSize(dpSize, this);
    }
}
