/*
 * Keeps bounds that should be scrolled into view and turns them into a remaining scroll distance
 * along one axis. ScrollAnimationBlock polls remainingDistance and reports each move back through
 * onScrolled, which keeps the two in step.
 */
package unnamed;

import android.graphics.RectF;

/** Scrolls a scrollable so that requested bounds come into its viewport, one animation at a time. */
public final class ScrollIntoViewNode {
    public final ScrollableState scrollState;
    public final boolean vertical;
    public final ScrollIntoViewRequests requests = new ScrollIntoViewRequests();
    /** Size of the viewport along the scroll axis, in pixels. */
    public float viewportSize;
    public boolean isAnimating;
    /** True while the focused child is kept in view as the viewport changes. */
    public boolean trackingFocus;

    public ScrollIntoViewNode(ScrollableState scrollState, boolean vertical) {
        this.scrollState = scrollState;
        this.vertical = vertical;
    }

    /** The distance still to scroll so that all pending bounds show, per spec; 0 when none is pending. */
    public float remainingDistance(ScrollIntoViewSpec spec) {
        RectF target = requests.union();
        if (target == null) {
            return 0f;
        }
        // Only the scrolling axis is used, top and height when vertical and left and width
        // otherwise, with viewportSize as the visible length.
        return vertical ? spec.calculateScrollDistance(target.top, target.height(), viewportSize)
                : spec.calculateScrollDistance(target.left, target.width(), viewportSize);
    }

    /** The content moved by consumed pixels: pending bounds move the opposite way. */
    public void onScrolled(float consumed) {
        if (vertical) {
            // Scrolling forward by 10 px moves the content back by 10, so the pending bounds shift
            // by -10 and remainingDistance shrinks by what was scrolled.
            requests.offset(0f, -consumed);
        } else {
            requests.offset(-consumed, 0f);
        }
    }
}
