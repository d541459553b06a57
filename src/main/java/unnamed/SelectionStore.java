package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds which column keys are selected. */
public final class SelectionStore {
    /**
     * Keeps insertion order, so the selected keys iterate in the order they were added.
     */
    public final Set<String> selection = new LinkedHashSet<>();

    /** Adds the column's key to the set, or removes it if present; true when the set changed. */
    public boolean toggle(ColumnItem column, Set<String> set) {
        // A null column fails before the set is touched.
        if (column == null) {
            throw new NullPointerException("column");
        }
        // This works on the set passed in, which need not be selection. The result is always true,
        // since either branch changes the set.
        if (!set.remove(column.key)) {
            set.add(column.key);
        }
        return true;
    }
}
