package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/** Shows a spinner's adapter in a dropdown list: each row is the adapter's dropdown view. */
public final class DropdownAdapter implements ListAdapter, SpinnerAdapter {
    public final SpinnerAdapter adapter;

    public DropdownAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // A null adapter acts as an empty list, with item id -1 and no views.
        return this.adapter == null ? 0 : this.adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.adapter == null ? null : this.adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return this.adapter == null ? -1 : this.adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // List rows use the dropdown view, not the spinner's closed view.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.adapter == null ? null : this.adapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return this.adapter != null && this.adapter.hasStableIds();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // A SpinnerAdapter that is not a ListAdapter counts every item as enabled.
        return !(this.adapter instanceof ListAdapter) || ((ListAdapter) this.adapter).areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return !(this.adapter instanceof ListAdapter) || ((ListAdapter) this.adapter).isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Reports a single view type, whatever the inner adapter uses.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
