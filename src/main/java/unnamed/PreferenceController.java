package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.preferences.StreamSettings;

/** The settings category navigation list: one row per category, the selected one highlighted; a tap scrolls to it. */
public final class PreferenceController extends RecyclerView.Adapter<ItemViewHolder> {
    public final StreamSettings settings;

    public PreferenceController(StreamSettings settings) {
        this.settings = settings;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new ItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CategoryItem item = settings.categoryItems.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(item.title);
        row.setSelected(position == settings.selectedCategory);
        row.setOnClickListener(new ActionClickListener(this, holder, item, 6));
    }

    @Override
    public int getItemCount() {
        return settings.categoryItems.size();
    }
}
