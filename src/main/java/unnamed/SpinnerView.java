package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/** Spinner whose dropdown width is widthMode: -2 fits the items, -1 matches the spinner, else pixels. */
public class SpinnerView extends Spinner {
    /**
     * Caps the number of items measured, so large adapters stay cheap to size.
     */
    private static final int MAX_ITEMS_MEASURED = 15;
    public final Rect tempRect = new Rect();
    public int widthMode = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SpinnerView(Context context) {
        super(context);
    }

    /** Widest of up to 15 items around the selection, plus the background's padding. */
    public int measureContentWidth(SpinnerAdapter adapter, Drawable background) {
        if (adapter == null) {
            return 0;
        }
        // UNSPECIFIED lets each item report its natural width, not one bounded by the spinner.
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        // With no selection (-1), the window starts at position 0.
        int start = Math.max(0, getSelectedItemPosition());
        int end = Math.min(adapter.getCount(), start + MAX_ITEMS_MEASURED);
        // Near the list end the window shifts back to keep 15 items; e.g. count 20, selection 18:
        // end 20, start 5.
        start = Math.max(0, start - (MAX_ITEMS_MEASURED - (end - start)));
        int width = 0;
        int itemType = 0;
        View itemView = null;
        for (int i = start; i < end; i++) {
            int type = adapter.getItemViewType(i);
            // Views are recycled only between items of the same view type.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, this);
            // measure needs layout params; items without them fall back to wrap_content.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(widthSpec, heightSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            // The background's padding is added, so the popup's frame fits around the widest item.
            background.getPadding(this.tempRect);
            width += this.tempRect.left + this.tempRect.right;
        }
        return width;
    }
}
