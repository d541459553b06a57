/*
 * Forwards density and font scale to a wrapped ScreenDensity and routes unit conversions through
 * DensityConversions, while holding mutable layer properties such as scale, alpha, shadow colors,
 * rotation, shape and clip.
 */
package unnamed;

/**
 * Density that delegates to {@link #density} and also carries layer properties.
 */
public final class ScaledDensity implements ScreenDensity {
    /**
     * This must be set before any density or conversion call, since those dereference it.
     */
    public ScreenDensity density;
    public LayoutDirection layoutDirection;
    public LayerOutline outline;
    public int mutatedFields;
    public float scaleX;
    public float scaleY;
    public float alpha;
    public float translationX;
    public long ambientShadowColor;
    public long spotShadowColor;
    public float rotationZ;
    public float cameraDistance;
    public long transformOrigin;
    public Shape shape;
    public boolean clip;
    public long size;

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final float spToDp(long j8) {
        // Conversions pass this, so DensityConversions reads density and font scale through the
        // forwarding getters.
        return DensityConversions.spToDp(j8, this);
    }

    @Override
    public final float spToPx(long j8) {
        return DensityConversions.spToPx(j8, this);
    }

    @Override
    public final long pxToSp(float f8) {
        // Pixels are first divided by density to get dp and then converted to sp; for example, 30
        // px at density 2 gives 15 dp before conversion.
        return DensityConversions.dpToSp(this, f8 / this.density.getDensity());
    }

    @Override
    public final int roundToPx(float f8) {
        return DensityConversions.roundToPx(this, f8);
    }

    @Override
    public final float toPx(float f8) {
        // For example, 8 dp at density 2.5 gives 20 px.
        return this.density.getDensity() * f8;
    }

    @Override
    public final long toDpSize(long packedValue) {
        return DensityConversions.toDpSize(packedValue, this);
    }
}
