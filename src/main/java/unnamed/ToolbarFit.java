package unnamed;

/** Whether the toolbar fits a window, and its height (px). */
public final class ToolbarFit {
    public final boolean fits;
    public final int height;

    public ToolbarFit(boolean fits, int height) {
        this.fits = fits;
        this.height = height;
    }
}
