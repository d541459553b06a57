package unnamed;

/**
 * A packed colour (see ColorValues) boxed as a value; UNSPECIFIED (16) means no colour was given.
 */
public final class ColorValue {
    public static final long UNSPECIFIED = 16L;

    public final long packed;

    public ColorValue(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both go through ColorValues, so they agree on which packed values
        // match.
        return other instanceof ColorValue && ColorValues.equalsColor(this.packed, ((ColorValue) other).packed);
    }

    @Override
    public int hashCode() {
        return ColorValues.hashOf(this.packed);
    }

    @Override
    public String toString() {
        return ColorValues.describe(this.packed);
    }
}
