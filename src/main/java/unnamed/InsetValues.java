package unnamed;

/** The insets of some window inset types, in pixels. */
public final class InsetValues {
    /**
     * Values are stored as given; negative or zero insets are not rejected.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
