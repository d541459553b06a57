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
        if (shortSide <= 0) {
            return 100;
        }
        int maxFit = Math.min(longSide * 100 / 1280, shortSide * 100 / 720);
        if (requested <= maxFit) {
            return requested;
        }
        int scale = Math.min(fallback, maxFit);
        scale -= scale % 25;
        return Math.max(100, scale);
    }
}
