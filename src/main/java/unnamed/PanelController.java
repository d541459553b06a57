package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A panel's two groups of views, whose children can trade places. */
public final class PanelController {
    public ViewGroup primaryGroup;
    public ViewGroup secondaryGroup;

    /** Swaps the positions of two children of group; nothing happens unless both are its children. */
    public static void swap(ViewGroup group, View first, View second) {
        // Passing the same view twice does nothing.
        if (group == null || first == second) {
            return;
        }
        int i = group.indexOfChild(first);
        int j = group.indexOfChild(second);
        if (i < 0 || j < 0) {
            return;
        }
        // The higher index is removed first so the lower index stays valid. With i 2 and j 5, the
        // views are removed at 5 then 2, the high view is added at 2 and the low view at 5.
        View low = i < j ? first : second;
        View high = i < j ? second : first;
        // Each view keeps its own layout params through the move.
        ViewGroup.LayoutParams lowParams = low.getLayoutParams();
        ViewGroup.LayoutParams highParams = high.getLayoutParams();
        int lo = Math.min(i, j);
        int hi = Math.max(i, j);
        group.removeViewAt(hi);
        group.removeViewAt(lo);
        group.addView(high, lo, highParams);
        group.addView(low, hi, lowParams);
    }
}
