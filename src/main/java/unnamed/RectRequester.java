/*
 * Scrolls a focused rectangle onscreen through the parent view: the rectangle from the bounds
 * provider is shifted by the layout's root offset of point zero, converted to an Android Rect and
 * passed to requestRectangleOnScreen with immediate set to false. A null rectangle requests
 * nothing, and Unit is returned either way.
 */
package unnamed;

import android.view.ViewGroup;

public final class RectRequester extends DelegatingNode2 implements RectRequestParent {
    public ViewGroup parentView;

    @Override
    public final Object ensureCursorVisible(LayoutCoordinator $this$requestRect, BoundsProvider rect, SuspendLambdaBase $completion) {
        final long localPosition = $this$requestRect.toRootOffset(0L);
        final FloatRect focusedRect = (FloatRect) rect.get();
        final FloatRect offsetFocusedRect = focusedRect != null ? focusedRect.translate(localPosition) : null;
        if (offsetFocusedRect != null) {
            parentView.requestRectangleOnScreen(Comparisons.toAndroidRect(offsetFocusedRect), false);
        }
        return Unit.INSTANCE;
    }
}
