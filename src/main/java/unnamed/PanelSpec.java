package unnamed;

/** The room for the split window's panel: the width and height it may use (px), the dp scale and how many tiles it shows. */
public final class PanelSpec {
    public final int width;
    public final int maxHeight;
    /**
     * Pixels per dp; PanelSizer multiplies the 72 dp cell and 16 dp padding by it.
     */
    public final float scale;
    public final int itemCount;

    public PanelSpec(int width, int maxHeight, float scale, int itemCount) {
        this.width = width;
        this.maxHeight = maxHeight;
        this.scale = scale;
        this.itemCount = itemCount;
    }
}
