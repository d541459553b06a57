package unnamed;

/** Where text sits within its line height (alignment, a top ratio) and which ends are trimmed (trim flags). */
public final class LineHeightStyle {
    public final float alignment;
    public final int trim;

    public LineHeightStyle(float alignment, int trim) {
        this.alignment = alignment;
        this.trim = trim;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LineHeightStyle)) {
            return false;
        }
        LineHeightStyle style = (LineHeightStyle) other;
        // Float.compare treats NaN as equal to itself and keeps 0.0 apart from -0.0, which matches
        // Float.hashCode.
        return Float.compare(style.alignment, alignment) == 0 && style.trim == trim;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(alignment) * 31 + trim;
    }
}
