package unnamed;

/** Greyscale luminance source of an image: b is the width, c the height; one byte per pixel, 0 black to 255 white. */
public abstract class LuminanceSource {
    public final int b;
    public final int c;

    protected LuminanceSource(int width, int height) {
        this.b = width;
        this.c = height;
    }

    /** Luminances of row y, written into row when it is at least the width long, else into a new array. */
    public abstract byte[] c(int y, byte[] row);

    /** Luminances of the whole image, row after row. */
    public abstract byte[] b();
}
