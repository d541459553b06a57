package unnamed;

/** The second-screen panel's size in an area: the width less 8dp margins, 42% of the height; packed as width << 32 | height. */
public final class PanelGeometry {
    private PanelGeometry() {}

    public static long measure(float density, int usableWidth, int usableHeight) {
        int margin = Math.round(8.0F * density);
        int width = Math.max(1, usableWidth - 2 * margin);
        // With density 2 and an area of 1080 x 2000, the margin is 16, the width 1048 and the
        // height 840. Both sizes are at least 1.
        int height = Math.max(1, Math.min(usableHeight, Math.round(usableHeight * 0.42F)));
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }
}
