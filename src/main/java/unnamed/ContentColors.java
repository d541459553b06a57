package unnamed;

/**
 * The color of content drawn in a composition (black unless provided).
 */
public final class ContentColors {
    private ContentColors() {
    }

    /**
     * The argument is ARGB: alpha 0xFF, so the color is fully opaque black.
     */
    public static final StateHolder LOCAL_CONTENT_COLOR =
            new DualModeSpecState(() -> new ColorValue(ColorConversions.fromArgb(0xFF000000)));
}
