/*
 * Serves as a zero-size parent for layer views that set their own bounds, with drawing allowed
 * past its edges.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view group that holds the views of drawing layers: it takes no space and does not lay its
 * children out (each layer view positions itself).
 */
public class ContainerView extends ViewGroup {
    public ContainerView(Context context) {
        super(context);
        // The group measures as 0×0, so clipping would hide every child; turning it off lets
        // children draw outside the group.
        setClipChildren(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always reports zero size and does not measure its children.
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Lays each child out again at the bounds it already has, so the positions that layer
            // views set are kept.
            child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
    }
}
