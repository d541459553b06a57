package unnamed;

/** Which of a card's preview overlays show: the scrim, the scanline and the placeholder icon. */
public final class ViewVisibility {
    public final boolean showScrim;
    public final boolean showScanline;
    public final boolean showPlaceholder;

    /**
     * The flags are independent; any combination, all false included, is accepted.
     */
    public ViewVisibility(boolean showScrim, boolean showScanline, boolean showPlaceholder) {
        this.showScrim = showScrim;
        this.showScanline = showScanline;
        this.showPlaceholder = showPlaceholder;
    }
}
