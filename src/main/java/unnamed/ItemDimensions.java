package unnamed;

/** Sizes (dp, text sp) of the settings list for one screen-size class. */
public final class ItemDimensions {
    /**
     * Widths, insets, heights and paddings are whole dp; cornerRadius is dp; the three Size fields
     * are text sp.
     */
    public final int maxContentWidth;
    public final int minHorizontal;
    public final int top;
    public final int bottom;
    public final float cornerRadius;
    public final float titleSize;
    public final float summarySize;
    public final int minHeight;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final float categoryTitleSize;

    /**
     * Stores each argument unchecked; nothing here clamps or validates a size.
     */
    public ItemDimensions(int maxContentWidth, int minHorizontal, int top, int bottom, float cornerRadius, float titleSize, float summarySize,
                          int minHeight, int horizontalPadding, int verticalPadding, float categoryTitleSize) {
        this.maxContentWidth = maxContentWidth;
        this.minHorizontal = minHorizontal;
        this.top = top;
        this.bottom = bottom;
        this.cornerRadius = cornerRadius;
        this.titleSize = titleSize;
        this.summarySize = summarySize;
        this.minHeight = minHeight;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.categoryTitleSize = categoryTitleSize;
    }
}
