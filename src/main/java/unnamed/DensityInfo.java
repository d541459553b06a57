package unnamed;

/**
 * The density a lazy list was measured at.
 */
public final class DensityInfo {
    public final float density;
    public final float fontScale;

    /**
     * No check on either value, so zero or NaN is stored as given.
     */
    public DensityInfo(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
