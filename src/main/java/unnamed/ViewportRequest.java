package unnamed;

import java.util.Objects;

/**
 * What the split or overlay layout is solved from: the panel mode, the window size and insets, the
 * header (toggle strip) height, whether the panel is collapsed, the stream's active and configured
 * sizes and the density. The last constructor argument is the defaults mask of the optional values
 * after these, which this request does not carry.
 */
public final class ViewportRequest {
    public final PanelMode mode;
    public final int windowWidth;
    public final int windowHeight;
    public final InsetBox insets;
    public final int headerHeight;
    public final boolean collapsed;
    public final int contentWidth;
    public final int contentHeight;
    public final int aspectWidth;
    public final int aspectHeight;
    public final float scale;
    public final int densityDpi;
    /** Optional values, at their defaults unless set after construction. */
    public int minimumOverlayHeight;
    public boolean allowController;
    public boolean allowToolbar;
    public ScaleMode scaleMode = ScaleMode.ASPECT_FIT;

    /**
     * defaults is accepted but not stored; the optional fields start at their declared values.
     */
    public ViewportRequest(PanelMode mode, int windowWidth, int windowHeight, InsetBox insets, int headerHeight, boolean collapsed,
                           int contentWidth, int contentHeight, int aspectWidth, int aspectHeight, float scale, int densityDpi, int defaults) {
        if (mode == null) {
            throw new NullPointerException("mode");
        }
        // Checked because equals and hashCode read each side of insets.
        if (insets == null) {
            throw new NullPointerException("insets");
        }
        this.mode = mode;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.insets = insets;
        this.headerHeight = headerHeight;
        this.collapsed = collapsed;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
        this.scale = scale;
        this.densityDpi = densityDpi;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ViewportRequest)) {
            return false;
        }
        ViewportRequest o = (ViewportRequest) other;
        // Insets are compared side by side, so separate boxes with the same values match.
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, which agrees with
        // the boxed Float that Objects.hash uses below.
        return mode == o.mode && windowWidth == o.windowWidth && windowHeight == o.windowHeight
                && insets.left == o.insets.left && insets.top == o.insets.top && insets.right == o.insets.right
                && insets.bottom == o.insets.bottom && headerHeight == o.headerHeight && collapsed == o.collapsed
                && contentWidth == o.contentWidth && contentHeight == o.contentHeight && aspectWidth == o.aspectWidth
                && aspectHeight == o.aspectHeight && Float.compare(scale, o.scale) == 0 && densityDpi == o.densityDpi;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests hash equally.
        return Objects.hash(mode, windowWidth, windowHeight, insets.left, insets.top, insets.right, insets.bottom, headerHeight,
                collapsed, contentWidth, contentHeight, aspectWidth, aspectHeight, scale, densityDpi);
    }
}
