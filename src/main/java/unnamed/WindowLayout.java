package unnamed;

/**
 * The laid-out stream window (px, inside the insets): the panel (toggle strip, bar and content)
 * and where it splits from the video area, the surface (cropped video) and where it sits, and the size to render at.
 */
public final class WindowLayout {
    public final int width;
    public final int height;
    public final int panelHeight;
    public final int splitY;
    public final int panelContentHeight;
    public final boolean panelFullyShown;
    public final int videoAreaWidth;
    public final int videoAreaHeight;
    public final int surfaceWidth;
    public final int surfaceHeight;
    public final int surfaceLeft;
    public final int surfaceTop;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoLeft;
    public final int videoTop;
    public final int cropX;
    public final int cropY;
    public final int renderWidth;
    public final int renderHeight;
    /**
     * The insets this layout was solved inside; every position above lies within them.
     */
    public final InsetBox insets;

    /**
     * Only a holder: nothing is checked here, including negative sizes or null insets. The
     * relations between panel, split, surface and video are kept by whatever builds the layout.
     */
    public WindowLayout(int width, int height, int panelHeight, int splitY, int panelContentHeight,
            boolean panelFullyShown, int videoAreaWidth, int videoAreaHeight, int surfaceWidth, int surfaceHeight,
            int surfaceLeft, int surfaceTop, int videoWidth, int videoHeight, int videoLeft, int videoTop, int cropX,
            int cropY, int renderWidth, int renderHeight, InsetBox insets) {
        this.width = width;
        this.height = height;
        this.panelHeight = panelHeight;
        this.splitY = splitY;
        this.panelContentHeight = panelContentHeight;
        this.panelFullyShown = panelFullyShown;
        this.videoAreaWidth = videoAreaWidth;
        this.videoAreaHeight = videoAreaHeight;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.surfaceLeft = surfaceLeft;
        this.surfaceTop = surfaceTop;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoLeft = videoLeft;
        this.videoTop = videoTop;
        this.cropX = cropX;
        this.cropY = cropY;
        this.renderWidth = renderWidth;
        this.renderHeight = renderHeight;
        this.insets = insets;
    }
}
