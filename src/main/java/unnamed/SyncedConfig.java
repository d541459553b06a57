package unnamed;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The settings read from an external configuration sync snapshot: preference keys and their values. */
public final class SyncedConfig {
    public final Map<String, Object> values;

    public SyncedConfig(Map<String, ?> values) {
        // Copied into an insertion-ordered map and wrapped read-only, so later changes to the
        // caller's map don't show, and applyTo writes keys in the source map's order.
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Writes each value under its key with the editor call of its type; other types are stored as text. */
    public void applyTo(SharedPreferences.Editor editor) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            // A null value removes the key instead of storing anything.
            if (v == null) {
                editor.remove(e.getKey());
            } else if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(e.getKey(), (Float) v);
            } else if (v instanceof Set) {
                editor.putStringSet(e.getKey(), (Set<String>) v);
            } else {
                // Any other type, such as a Double 1.5, is stored as its toString text "1.5", so
                // it must be read back with getString.
                editor.putString(e.getKey(), v.toString());
            }
        }
    }
}
