package unnamed;

/** The window's size, its insets (plain and with the IME fallback) and density. */
public final class LayoutMetrics {
    public final int width;
    public final int height;
    public final InsetBox insets;
    public final InsetBox imeInsets;
    public final float density;

    public LayoutMetrics(int width, int height, InsetBox insets, InsetBox imeInsets, float density) {
        this.width = width;
        this.height = height;
        this.insets = insets;
        this.imeInsets = imeInsets;
        this.density = density;
    }

    /**
     * Width minus the left and right insets, never below 1. For example, 1080 - 40 - 40 = 1000.
     */
    public int usableWidth() {
        return Math.max(1, width - insets.left - insets.right);
    }

    /**
     * Height minus the top and bottom insets, never below 1.
     */
    public int usableHeight() {
        return Math.max(1, height - insets.top - insets.bottom);
    }
}
