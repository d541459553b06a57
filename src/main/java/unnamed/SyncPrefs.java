/*
 * Reads and writes the config-sync flags in the app's private shared preferences, whose file name
 * PreferenceNames supplies. SyncRunner.start clears the pending flag after a successful snapshot,
 * and SyncRunner.readExternal skips the external copy while the flag is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Config-sync switches stored in the app's preferences. */
public final class SyncPrefs {
    /**
     * Its config_sync_ prefix keeps the flag out of the JSON that SyncRunner.writeSnapshot builds.
     */
    public static final String KEY_PENDING = "config_sync_pending";

    private SyncPrefs() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /** A requested resync runs only while background sync to an external folder is on. */
    public static boolean shouldResync(Context context) {
        SharedPreferences prefs = prefs(context);
        // Missing keys read as false and null, so a fresh install never resyncs.
        return prefs.getBoolean("checkbox_config_sync_background_sync", false) && prefs.getString("config_sync_external_tree_uri", null) != null;
    }

    /** A snapshot is due when automatic snapshots are on and a change is still unsynced. */
    public static boolean shouldSyncNow(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean("checkbox_config_sync_auto_snapshot", false) && prefs.getBoolean(KEY_PENDING, false);
    }

    public static void setPending(Context context, boolean pending) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        prefs(context).edit().putBoolean(KEY_PENDING, pending).apply();
    }
}
