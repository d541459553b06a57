package unnamed;

/**
 * A closed range of floats; the default is the empty range 0..0.
 */
public final class FloatInterval {
    public final float start;
    public final float endInclusive;

    public FloatInterval() {
        this(0.0f, 0.0f);
    }

    public FloatInterval(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FloatInterval)) {
            return false;
        }
        FloatInterval that = (FloatInterval) other;
        // Uses float ==, so a NaN bound never matches and 0.0 matches -0.0.
        return this.start == that.start && this.endInclusive == that.endInclusive;
    }

    @Override
    public int hashCode() {
        // The start hash is multiplied by 31 and added to the end hash.
        return Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive);
    }

    @Override
    public String toString() {
        // Prints as start..end, for example 1.0..2.5.
        return this.start + ".." + this.endInclusive;
    }
}
