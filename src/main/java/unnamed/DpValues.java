package unnamed;

/**
 * Helpers for dp values held as floats.
 */
public final class DpValues {
    private DpValues() {}

    /** Equal dp values; NaN (unspecified) equals NaN. */
    public static boolean areEqual(float a, float b) {
        // Float.compare rather than ==, so NaN equals NaN, while 0.0 and -0.0 differ.
        return Float.compare(a, b) == 0;
    }

    public static String describe(float dp) {
        return Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";
    }
}
