package unnamed;

/** Sizes of the toolbar of the split stream window. */
public final class BarLayoutMath {
    private BarLayoutMath() {}

    /** The toolbar is 48 dp high and needs a portrait window at least 320 dp wide (dp scaled by scale). */
    public static ToolbarFit measureToolbar(float scale, int windowWidth, int windowHeight) {
        int height = Math.max(1, FormatUtils.roundToInt(48.0F * scale));
        int minWidth = FormatUtils.roundToInt(320.0F * scale);
        return new ToolbarFit(windowHeight > windowWidth && windowWidth >= minWidth, height);
    }
}
