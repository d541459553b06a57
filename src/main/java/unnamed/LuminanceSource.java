package unnamed;

/** Greyscale luminance source of an image: width and height; one byte per pixel, 0 black to 255 white. */
public abstract class LuminanceSource {
    public final int width;
    public final int height;

    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Luminances of row y, written into row when it is at least the width long, else into a new array. */
    public abstract byte[] getRow(int y, byte[] row);

    /** Luminances of the whole image, row after row. */
    public abstract byte[] getMatrix();
}
