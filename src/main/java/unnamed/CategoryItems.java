package unnamed;

import java.util.List;

/** One palette tab: its category and the keys it offers. */
public final class CategoryItems {
    public final KeyCategory category;
    /**
     * Stored as passed, not copied; changes to the list show on the tab.
     */
    public final List keys;

    public CategoryItems(KeyCategory category, List keys) {
        this.category = category;
        this.keys = keys;
    }
}
