package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One autofill structure request: the listeners registered per semantics id while it is built. */
public final class AutofillRequest {
    public final Registry delegate = new Registry();

    public static final class Registry {
        public final Map<Integer, ViewStructureListener> listeners = new HashMap<>();

        public void register(int semanticsId, ViewStructureListener listener) {
            // A second registration for the same id replaces the first.
            listeners.put(semanticsId, listener);
        }
    }
}
