package unnamed;

import java.util.HashMap;

/** Retained view models of one activity, by key; clear closes them all. */
public final class ViewStore {
    public final HashMap<String, CloseableScope> models = new HashMap<>();

    public void clear() {
        // Each model is closed before the map is emptied, so none is dropped still open.
        for (CloseableScope model : this.models.values()) {
            model.closeAll();
        }
        this.models.clear();
    }
}
