package unnamed;

import android.view.MenuItem;

/** Menu callbacks: the menu closed, or an item was picked. */
public interface MenuCallback {
    /**
     * Called once the menu has closed.
     */
    void dispatchMenuClosed(MenuModel menu);

    boolean hasActiveMenuItem(MenuModel menu, MenuItem item);
}
