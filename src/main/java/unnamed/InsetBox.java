package unnamed;

/** Insets in pixels on the four sides. */
public final class InsetBox {
    /**
     * Values are stored as given; negative insets are not rejected.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
