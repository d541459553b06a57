/*
 * Positions a child of a given size inside the available horizontal space, using a bias that is
 * mirrored for layouts other than Ltr.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    /**
     * The offset is (space - size)/2 scaled by 1 + bias. Size 20 in space 100 gives 0 at bias -1,
     * 40 at bias 0 and 80 at bias 1. Non-Ltr negates the bias, so bias 1 gives 0.
     */
    public final int calculatePosition(int size, int space, LayoutDirection layoutDirection) {
        LayoutDirection ltr = LayoutDirection.Ltr;
        float bias = this.bias;
        return Math.round(((float)(space - size) / 2.0f) * (1.0f + (layoutDirection == ltr ? bias : -1.0f * bias)));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HorizontalBias)) {
            return false;
        }
        HorizontalBias horizontalBias = (HorizontalBias)object;
        return Float.compare(this.bias, horizontalBias.bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public final String toString() {
        return BitUtils.appendWithSuffix(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
