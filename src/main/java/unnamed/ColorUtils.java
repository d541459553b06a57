package unnamed;

/** Colour helpers on packed ARGB ints. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Relative luminance (WCAG) of the colour's RGB, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return 0.2126 * linear((color >> 16) & 0xff) + 0.7152 * linear((color >> 8) & 0xff) + 0.0722 * linear(color & 0xff);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        // 0.03928 differs from ColorMath's 0.04045, but results match for every 8-bit channel,
        // since no n/255 falls between them.
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /** The colour with its alpha replaced (0..255). */
    public static int withAlpha(int color, int alpha) {
        // alpha is masked to 8 bits, so 256 becomes 0.
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}
