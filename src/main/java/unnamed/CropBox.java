package unnamed;

/** The part of a video surface that is shown: its size, its offset, and whether the content fills it. */
public final class CropBox {
    /**
     * Boxed, but the constructor always sets them, so they are never null.
     */
    public final Integer width;
    public final Integer height;
    public final int offsetX;
    public final int offsetY;
    public final boolean filled;

    public CropBox(int width, int height, int offsetX, int offsetY, boolean filled) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.filled = filled;
    }
}
