package unnamed;

/**
 * Helpers for packed sRGB colors: the ARGB int in the high 32 bits, 0 in the low bits.
 */
public final class ColorValues {
    private ColorValues() {}

    public static int toArgb(long color) {
        // The ARGB int sits in the high 32 bits, so an unsigned shift by 32 recovers it and drops
        // the low bits.
        return (int) (color >>> 32);
    }

    public static boolean equalsColor(long a, long b) {
        return a == b;
    }

    /** Alpha from 0 to 1. */
    public static float alphaOf(long color) {
        return ((toArgb(color) >>> 24) & 0xFF) / 255.0f;
    }

    /** The color with its alpha replaced by alpha (0 to 1). */
    public static long withAlpha(long color, float alpha) {
        // Alpha is clamped to 0..1 before scaling, so 0.5 becomes round(127.5) = 128, and
        // out-of-range input never reaches the color bits.
        int a = Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return ColorConversions.fromArgb((toArgb(color) & 0x00FFFFFF) | (a << 24));
    }

    public static int hashOf(long color) {
        return Long.hashCode(color);
    }

    public static String describe(long color) {
        int argb = toArgb(color);
        return "Color(" + ((argb >> 16) & 0xFF) / 255.0f + ", " + ((argb >> 8) & 0xFF) / 255.0f + ", "
                + (argb & 0xFF) / 255.0f + ", " + ((argb >>> 24) & 0xFF) / 255.0f + ", sRGB IEC61966-2.1)";
    }
}
