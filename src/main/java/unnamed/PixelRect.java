package unnamed;

/** Four pixel extents: left, top, right, bottom. */
public final class PixelRect {
    /**
     * All four extents are 0. The fields are final, so this shared instance cannot change.
     */
    public static final PixelRect EMPTY = new PixelRect(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PixelRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
