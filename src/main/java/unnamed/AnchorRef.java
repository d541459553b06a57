package unnamed;

/**
 * Padding in dp on each side: start and end follow the layout direction.
 */
public final class AnchorRef {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public AnchorRef(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnchorRef)) {
            return false;
        }
        AnchorRef padding = (AnchorRef) other;
        // Each side is compared through DpValues.areEqual.
        return DpValues.areEqual(this.start, padding.start) && DpValues.areEqual(this.top, padding.top)
                && DpValues.areEqual(this.end, padding.end) && DpValues.areEqual(this.bottom, padding.bottom);
    }

    @Override
    public int hashCode() {
        // The hash uses raw float bits while equals uses DpValues.areEqual, so any change to one
        // must keep equal values hashing alike.
        return ((Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.top)) * 31
                + Float.floatToIntBits(this.end)) * 31 + Float.floatToIntBits(this.bottom);
    }

    @Override
    public String toString() {
        // The printed label is PaddingValues, not the class name.
        return "PaddingValues(start=" + DpValues.describe(this.start) + ", top=" + DpValues.describe(this.top)
                + ", end=" + DpValues.describe(this.end) + ", bottom=" + DpValues.describe(this.bottom) + ')';
    }
}
