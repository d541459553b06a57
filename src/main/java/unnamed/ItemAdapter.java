package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/** List adapter whose rows report clicks to clickListener with the item at that position. */
public final class ItemAdapter {
    /**
     * Starts with no items; each row is inflated from rowLayout.
     */
    public final ArrayAdapter<Object> items;
    public ItemClickListener clickListener;

    public ItemAdapter(Context context, int rowLayout) {
        this.items = new ArrayAdapter<>(context, rowLayout);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}
