package unnamed;

/** Window-size helpers. */
public final class ScopeRunner {
    private ScopeRunner() {}

    /** The window size in dp; the physical size is given in landscape (the longer side as width). */
    public static CardMetrics createCardMetrics(int widthDp, int heightDp, boolean usePhysical) {
        // Example: 800x1280 with usePhysical gives 1280x800; a landscape or square size is kept as
        // given.
        if (usePhysical && heightDp > widthDp) {
            return new CardMetrics(heightDp, widthDp);
        }
        return new CardMetrics(widthDp, heightDp);
    }
}
