package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A plain one-line list of entries (e.g. a host's addresses), each shown by its toString. */
public final class ConfigListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Object> items;

    public ConfigListAdapter(Context context, List<?> items) {
        this.context = context;
        // Copied, so later changes to the caller's list do not change the rows this adapter
        // reports.
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reused, ViewGroup parent) {
        // Only a recycled TextView is reused; any other recycled view is replaced by a new
        // TextView.
        TextView row = reused instanceof TextView ? (TextView) reused : new TextView(context);
        // 12 dp in pixels: at density 2.0 each side gets 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // String.valueOf shows a null item as the text "null" rather than failing.
        row.setText(String.valueOf(items.get(position)));
        return row;
    }
}
