package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Selection state of a table: the selected value, the column store, and listeners told of changes. */
public final class Repository {
    public final SelectionStore database = new SelectionStore();
    public final List<Runnable> listeners = new ArrayList<>();
    public final List<Runnable> views = new ArrayList<>();
    public Object selectedValue;
    public int pendingCount;
    public int version;

    /** Reloads the view of the store; force also drops pending work. */
    public void reload(boolean force) {
        // pendingCount is cleared only on a forced reload; version rises on every reload.
        if (force) {
            pendingCount = 0;
        }
        version++;
        refresh();
    }

    public void refresh() {
        // Iterates over a copy, so a view or listener may add or remove entries while it runs.
        for (Runnable view : new ArrayList<>(views)) {
            view.run();
        }
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
