package unnamed;

/**
 * The screen a layout is computed for: its size in pixels, its density, and the status bar
 * height in dp.
 */
public final class ScreenMetrics {
    public final int widthPixels;
    public final int heightPixels;
    public final float density;
    /**
     * In dp, unlike the pixel sizes above; multiply by density for pixels.
     */
    public final int statusBarDp;

    public ScreenMetrics(int widthPixels, int heightPixels, float density, int statusBarDp) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.density = density;
        this.statusBarDp = statusBarDp;
    }
}
