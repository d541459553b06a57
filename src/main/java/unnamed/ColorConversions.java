package unnamed;

/**
 * Conversions from platform colors to packed colors.
 */
public final class ColorConversions {
    private ColorConversions() {}

    public static long fromArgb(int argb) {
        return TextLayout.toColor(argb);
    }
}
