package unnamed;

/** A width and height in pixels. */
public final class PixelSize {
    public final int width;
    public final int height;

    /**
     * No check: zero or negative sizes are stored as given.
     */
    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
