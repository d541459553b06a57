/*
 * A corner size given in density-independent units: the size passed in with each call is ignored,
 * and the stored value is converted to pixels through the supplied density.
 */
package unnamed;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float computeCornerSize(long rawValue, Density density) {
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AbsoluteCornerSize) {
                // Equality is decided by DpValues.areEqual on the stored sizes, and hashCode uses
                // the raw float bits of the same field.
                return DpValues.areEqual(this.size, ((AbsoluteCornerSize) obj).size);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + "";
    }
}
