package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A table view over a repository; holds its own selected row value. */
public final class TablePanel {
    public final Repository repository;
    public final List<Runnable> listeners = new ArrayList<>();
    public Object selectedValue;

    public TablePanel(Repository repository) {
        this.repository = repository;
    }

    /** Copies the selection into the repository and redraws its views. */
    public void refresh() {
        // The selection is copied before the refresh, so the repository redraws with this panel's
        // value.
        repository.selectedValue = selectedValue;
        repository.refresh();
    }

    public void notifyChanged() {
        // Iterates a copy, so a listener may add or remove listeners while being notified.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
        repository.notifyChanged();
    }
}
