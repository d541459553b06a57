package unnamed;

import android.view.MenuItem;

/** A menu item of the support library, wrapped into a framework MenuItem by MenuItemWrapper. */
public interface SupportMenuItem extends MenuItem {
}
