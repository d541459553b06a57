package unnamed;

/** Colour arithmetic on packed ARGB ints. */
public final class ColorMath {
    private ColorMath() {}

    /** The relative luminance (sRGB, 0 black to 1 white) of color, ignoring alpha. */
    public static double luminance(int color) {
        return 0.2126 * linear((color >> 16) & 0xFF) + 0.7152 * linear((color >> 8) & 0xFF) + 0.0722 * linear(color & 0xFF);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        // 0.04045 is the sRGB linearisation threshold; green carries the largest weight in the sum
        // above.
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
