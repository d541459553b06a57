package unnamed;

/**
 * Immutable point value with x and y, compared and hashed by the float bits of its two fields.
 */
public final class QuadToSegment extends BitFlags {
    public final float x;
    public final float y;

    public QuadToSegment(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuadToSegment)) {
            return false;
        }
        QuadToSegment quadToSegment = (QuadToSegment) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // bit-based hashCode.
        return Float.compare(x, quadToSegment.x) == 0 && Float.compare(y, quadToSegment.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: x = 0 and y = 0 give 0 + 0 * 31 = 0.
        return Float.floatToIntBits(y) + (Float.floatToIntBits(x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReflectiveQuadTo(x=");
        sb.append(x);
        sb.append("");
        return BitUtils.appendWithSuffix(sb, y, ')');
    }
}
