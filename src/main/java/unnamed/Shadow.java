package unnamed;

/** A text shadow: its color, its offset (a packed x, y pair) and its blur radius. */
public final class Shadow {
    public final ColorValue color;
    public final PackedFloatPair offset;
    public final float blurRadius;

    public Shadow(ColorValue color, PackedFloatPair offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Shadow)) {
            return false;
        }
        Shadow shadow = (Shadow) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return color.equals(shadow.color) && offset.equals(shadow.offset) && Float.compare(shadow.blurRadius, blurRadius) == 0;
    }

    @Override
    public int hashCode() {
        // Float.hashCode agrees with Float.compare, so shadows that are equal also hash equal.
        return (color.hashCode() * 31 + offset.hashCode()) * 31 + Float.hashCode(blurRadius);
    }
}
