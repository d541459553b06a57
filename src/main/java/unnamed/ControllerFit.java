package unnamed;

/** Whether the on-screen controller bar fits a window, its height, and the most height its panel may take (px). */
public final class ControllerFit {
    /**
     * All three values are stored as passed; nothing ties height to maxHeight.
     */
    public final boolean fits;
    public final int height;
    public final int maxHeight;

    public ControllerFit(boolean fits, int height, int maxHeight) {
        this.fits = fits;
        this.height = height;
        this.maxHeight = maxHeight;
    }
}
