/*
 * Density whose density and font scale are both 1, so px, dp and sp convert one to one. Each
 * conversion passes this object to the shared DensityConversions helpers.
 */
package unnamed;

public final class IdentityDensity implements Density {
    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }

    @Override
    public final float toPx(float value) {
        return 1.0f * value;
    }

    @Override
    public final int roundToPx(float value) {
        return DensityConversions.roundToPx(this, value);
    }

    @Override
    public final float spToDp(long value) {
        return DensityConversions.spToDp(value, this);
    }

    @Override
    public final long toDpSize(long value) {
        return DensityConversions.toDpSize(value, this);
    }

    @Override
    public final long pxToSp(float value) {
        // Dividing by the density of 1 leaves the value unchanged, e.g. 12 px becomes 12 dp before
        // the dp-to-sp step.
        return DensityConversions.dpToSp(this, value / 1.0f);
    }

    @Override
    public final float spToPx(long value) {
        return DensityConversions.spToPx(value, this);
    }
}
