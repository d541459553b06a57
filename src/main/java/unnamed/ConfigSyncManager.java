/*
 * Turns every value in the app's shared preferences into a versioned JSON snapshot that records
 * each value's type, and turns such a snapshot back into typed values that can be written into the
 * preferences again. Keys beginning with "config_sync_", the backup password among them, are left
 * out in both directions, so a snapshot never carries the password and importing one never
 * replaces it. ConfigSyncExporter encrypts the snapshot with the password stored here, so
 * snapshot, then export, then open, then restore is the round trip.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The app's stored settings as a config-sync snapshot (JSON), and the backup password that protects exported ones. */
public final class ConfigSyncManager {
    /**
     * Starts with "config_sync_", which is the only reason snapshot and read leave the password
     * out.
     */
    public static final String KEY_PASSWORD = "config_sync_backup_password";
    public final Context context;

    public ConfigSyncManager(Context context) {
        // Keeping the application context when there is one stops the manager from holding on to
        // the context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /** Stores the backup password; false when it is blank or could not be written. */
    public boolean storePassword(String password) {
        if (password == null || password.isEmpty()) {
            return false;
        }
        // commit writes synchronously and reports whether the write succeeded, which becomes the
        // method's result.
        return prefs().edit().putString(KEY_PASSWORD, password).commit();
    }

    /** Every stored setting except the config-sync ones, as JSON: {"type": value} pairs under each key. */
    public String snapshot() throws Exception {
        JSONObject settings = new JSONObject();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            Object value = e.getValue();
            // Null values are skipped, so they do not appear in the snapshot at all.
            if (e.getKey().startsWith("config_sync_") || value == null) {
                continue;
            }
            JSONObject entry = new JSONObject();
            if (value instanceof Set) {
                entry.put("type", "set");
                entry.put("value", new JSONArray((Set<?>) value));
            } else {
                // The type name is the lowercased simple class name: Boolean gives "boolean",
                // Integer "integer", Long "long", Float "float" and String "string", which are the
                // names that read switches on.
                entry.put("type", value.getClass().getSimpleName().toLowerCase(Locale.ROOT));
                entry.put("value", value);
            }
            settings.put(e.getKey(), entry);
        }
        // The settings are wrapped with "version": 1 beside them; read looks only at "settings".
        return new JSONObject().put("version", 1).put("settings", settings).toString();
    }

    /** The settings of a snapshot written by snapshot(), less the config-sync ones, with their stored types. */
    public SyncedConfig read(String snapshot) throws Exception {
        JSONObject settings = new JSONObject(snapshot).getJSONObject("settings");
        LinkedHashMap<String, Object> values = new LinkedHashMap<>();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Skipped on import as well, so a snapshot that someone edited to hold a config-sync
            // key still cannot change the password.
            if (key.startsWith("config_sync_")) {
                continue;
            }
            JSONObject entry = settings.getJSONObject(key);
            switch (entry.getString("type")) {
                case "boolean":
                    values.put(key, entry.getBoolean("value"));
                    break;
                case "integer":
                    // getInt and getLong convert the JSON number back into the width the
                    // preference had; a value too large for int is not rejected here.
                    values.put(key, entry.getInt("value"));
                    break;
                case "long":
                    values.put(key, entry.getLong("value"));
                    break;
                case "float":
                    // JSON keeps only a double, so the float is narrowed again here; 0.1f goes
                    // through as 0.10000000149011612 and returns as 0.1f.
                    values.put(key, (float) entry.getDouble("value"));
                    break;
                case "set":
                    JSONArray array = entry.getJSONArray("value");
                    HashSet<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Elements are read as strings, which matches the string sets that shared
                        // preferences hold.
                        set.add(array.getString(i));
                    }
                    values.put(key, set);
                    break;
                default:
                    // "string" and any type name not listed above are both read as strings.
                    values.put(key, entry.getString("value"));
                    break;
            }
        }
        // The LinkedHashMap keeps the order in which the JSON keys were iterated.
        return new SyncedConfig(values);
    }

    /** Stores the settings of a snapshot written by snapshot(), keeping the config-sync ones. */
    public void restore(String snapshot) throws Exception {
        SharedPreferences.Editor editor = prefs().edit();
        read(snapshot).applyTo(editor);
        // A failed commit is raised as an exception, so a caller never treats an import that was
        // not stored as a success.
        if (!editor.commit()) {
            throw new IOException("Could not store the imported settings");
        }
    }
}
