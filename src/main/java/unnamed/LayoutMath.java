package unnamed;

/** Layout arithmetic of the session panel's workspace scales. */
public final class LayoutMath {
    private LayoutMath() {}

    /**
     * The workspace scale (percent) the host can use for a requested one on a width x height
     * stream: the request is kept while the scaled workspace is still at least 1280x720; otherwise
     * the fallback scale is used, lowered in 25% steps to fit and never below 100.
     */
    public static int resolveScale(int requested, int width, int height, int fallback) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        // A zero or negative side fits nothing, so the base scale 100 is returned.
        if (shortSide <= 0) {
            return 100;
        }
        // Largest scale whose workspace still covers 1280x720. A 1920x1080 stream gives min(150,
        // 150) = 150.
        int maxFit = Math.min(longSide * 100 / 1280, shortSide * 100 / 720);
        if (requested <= maxFit) {
            return requested;
        }
        int scale = Math.min(fallback, maxFit);
        // Rounds down to a multiple of 25, so 140 becomes 125.
        scale -= scale % 25;
        return Math.max(100, scale);
    }

    /**
     * The on-screen controller bar of the split stream window: 56 dp high, its panel up to 280 dp;
     * it fits a portrait window that keeps at least a 16:9 video area of the full width below it.
     */
    public static ControllerFit measureController(float scale, int windowWidth, int windowHeight) {
        int height = Math.max(1, FormatUtils.roundToInt(56.0F * scale));
        int maxHeight = Math.max(1, FormatUtils.roundToInt(280.0F * scale));
        // The window must be portrait and leave a 16:9 strip below the bar. A 1080-wide window
        // needs 1080 * 9 / 16 = 607 px under it.
        boolean fits = windowHeight > windowWidth && windowHeight - height >= windowWidth * 9 / 16;
        return new ControllerFit(fits, height, maxHeight);
    }

    /** The outermost coordinator that coordinator is wrapped by: the root of its layout. */
    public static LayoutCoordinator findRootCoordinates(LayoutCoordinator coordinator) {
        LayoutCoordinator root = coordinator;
        // Follows wrappedBy upward until a coordinator has no wrapper.
        while (root.wrappedBy != null) {
            root = root.wrappedBy;
        }
        return root;
    }
}
