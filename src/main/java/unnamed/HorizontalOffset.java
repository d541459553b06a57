/*
 * A path command holding a relative horizontal move dx, which passes 3 to the BitFlags
 * constructor. Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, matching
 * hashCode's floatToIntBits.
 */
package unnamed;

public final class HorizontalOffset extends BitFlags {
    public final float dx;

    public HorizontalOffset(float f) {
        super(3);
        this.dx = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalOffset) {
            return Float.compare(this.dx, ((HorizontalOffset) obj).dx) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.dx);
    }

    @Override
    public final String toString() {
        return BitUtils.appendWithSuffix(new StringBuilder("RelativeHorizontalTo(dx="), this.dx, ')');
    }
}
