package unnamed;

/**
 * Packed color constants and comparison.
 */
public final class PackedColor {
    private PackedColor() {}

    /** Opaque black, the color a shader paints through. */
    public static final long DEFAULT_COLOR = ColorConversions.fromArgb(0xFF000000);

    public static boolean equalsColor(long a, long b) {
        return a == b;
    }
}
