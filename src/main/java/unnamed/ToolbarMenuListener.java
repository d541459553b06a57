package unnamed;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

/** A toolbar's item-click listener: offers the item to each menu provider until one handles it. */
public final class ToolbarMenuListener implements MenuItemClickListener {
    /**
     * Copy-on-write: providers may be added or removed while a click is offered, and each loop
     * walks a snapshot.
     */
    public final CopyOnWriteArrayList<ProviderEntry> providers = new CopyOnWriteArrayList<>();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Providers are asked in insertion order; the first that returns true ends the search.
        for (ProviderEntry entry : providers) {
            if (entry.provider.onMenuItemClick(item)) {
                return true;
            }
        }
        return false;
    }
}
