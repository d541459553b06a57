/*
 * Immutable density and fontScale pair implementing Density. Scaling by density is done inline.
 * Conversions involving sp units or packed sizes go to DensityConversions, with this object as the
 * context. Equality and hashCode both rest on the floats' exact values.
 */
package unnamed;

public final class DensityImpl implements Density {
    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DensityImpl)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with the bit-based hashCode.
        if (Float.compare(this.density, ((DensityImpl)object).density) != 0) {
            return false;
        }
        return Float.compare(this.fontScale, ((DensityImpl)object).fontScale) == 0;
    }

    @Override
    public int hashCode() {
        int n = Float.floatToIntBits(this.density);
        // Int arithmetic may overflow here and simply wraps, which is harmless for a hash.
        return n * 31 + Float.floatToIntBits(this.fontScale);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("DensityImpl(density=").append(this.density).append(", fontScale=").append(this.fontScale).append(')');
        return stringBuilder.toString();
    }

    public DensityImpl(float f, float f2) {
        this.density = f;
        this.fontScale = f2;
    }

    @Override
    public long pxToSp(float f) {
        // Divides px by density to get dp, then lets dpToSp turn dp into sp; for example, 30px at
        // density 3 becomes 10dp before the sp step.
        return DensityConversions.dpToSp(this, f / getDensity());
    }

    @Override
    public long toPxSize(long l) {
        return DensityConversions.toPxSize(l, this);
    }

    @Override
    public int roundToPx(float f) {
        return DensityConversions.roundToPx(this, f);
    }

    @Override
    public float toPx(float f) {
        // px = dp × density; for example, 10dp at density 2.5 gives 25px.
        return getDensity() * f;
    }

    @Override
    public float spToDp(long l) {
        return DensityConversions.spToDp(l, this);
    }

    @Override
    public float spToPx(long l) {
        return DensityConversions.spToPx(l, this);
    }

    public final float density;
    public final float fontScale;
}
