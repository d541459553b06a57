package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

/** The settings category navigation list: one row per category, the selected one highlighted; a tap scrolls to it. */
public final class PreferenceController extends RecyclerView.Adapter<CategoryViewHolder> {
    public final StreamSettings settings;

    public PreferenceController(StreamSettings settings) {
        this.settings = settings;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // position indexes categoryItems directly, so the list must not change without notifying
        // the adapter.
        CategoryItem item = settings.categoryItems.get(position);
        holder.titleView.setText(item.title);
        // Selection and indicator are set on every bind, since a recycled holder keeps the
        // previous row's state.
        holder.itemRootView.setSelected(position == settings.selectedCategory);
        holder.indicatorView.setVisibility(position == settings.selectedCategory ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener per bind, so a recycled row never keeps another item's click.
        holder.itemRootView.setOnClickListener(new ActionClickListener(this, holder, item, 6));
    }

    @Override
    public int getItemCount() {
        return settings.categoryItems.size();
    }
}
