/*
 * Holds a fixed copy of preference values keyed by PreferencesKey, which asMap and get only read.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A snapshot of stored preference values by key. */
public final class PreferencesSnapshot {
    private final Map<PreferencesKey, Object> values;

    public PreferencesSnapshot(Map<PreferencesKey, Object> values) {
        // Copying the map before wrapping it read-only means later changes to the caller's map
        // don't reach the snapshot, and asMap's users can't change it either.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** All stored values by key, read-only. */
    public Map<PreferencesKey, Object> asMap() {
        return values;
    }

    /** The value stored under key, or null when there is none. */
    public Object get(PreferencesKey key) {
        return values.get(key);
    }
}
