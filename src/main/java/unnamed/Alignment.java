package unnamed;

/**
 * A two-dimensional alignment by biases: -1 is the start/top, 0 the centre, 1 the end/bottom.
 */
public final class Alignment {
    public static final Alignment TopStart = new Alignment(-1.0f, -1.0f);

    public final float horizontalBias;
    public final float verticalBias;

    public Alignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** The offset (x high, y low 32 bits) of a box of size in space; the x bias flips for Rtl. */
    public long align(int width, int height, int spaceWidth, int spaceHeight, LayoutDirection layoutDirection) {
        // This is half the free space; it is negative when the box is larger than the space.
        float centerX = (spaceWidth - width) / 2.0f;
        float centerY = (spaceHeight - height) / 2.0f;
        // Rtl negates the horizontal bias, so start lies on the right.
        float bias = layoutDirection == LayoutDirection.Ltr ? this.horizontalBias : -this.horizontalBias;
        // Bias -1..1 scales half the free space by 0..2. For example, space 100 and width 40 give
        // 30, so bias 1 yields 60 and bias -1 yields 0.
        int x = Math.round(centerX * (1.0f + bias));
        int y = Math.round(centerY * (1.0f + this.verticalBias));
        // y is masked to 32 bits so a negative y does not overwrite x in the high half.
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Alignment)) {
            return false;
        }
        Alignment alignment = (Alignment) other;
        // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, matching floatToIntBits in
        // hashCode.
        return Float.compare(this.horizontalBias, alignment.horizontalBias) == 0
                && Float.compare(this.verticalBias, alignment.verticalBias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.horizontalBias) * 31 + Float.floatToIntBits(this.verticalBias);
    }

    @Override
    public String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
