package unnamed;

import java.util.ArrayList;

/** A menu: all its entries, the visible ones listed by prepareItems, and the expanded entry if any. */
public final class MenuModel {
    public final ArrayList<MenuEntry> allItems = new ArrayList<>();
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    public MenuEntry expandedItem;

    /** Refreshes items with the entries that are visible now, in menu order. */
    public void prepareItems() {
        // Cleared first so that repeated calls never duplicate entries. Hidden entries drop out
        // until they are made visible again.
        this.items.clear();
        for (MenuEntry entry : this.allItems) {
            if (entry.visible) {
                this.items.add(entry);
            }
        }
    }
}
