package unnamed;


/** An opaque RGB colour, 0..255 per channel. */
public final class RgbColor {
    public final int red;
    public final int green;
    public final int blue;

    /**
     * Channels are stored as given; nothing here clamps them to 0..255.
     */
    public RgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
