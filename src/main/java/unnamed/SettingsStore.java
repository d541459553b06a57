package unnamed;

import android.content.Context;

/** Small writes into the app's settings preferences. */
public final class SettingsStore {
    private SettingsStore() {}

    /** Stores the chosen (1-based) index under key, committed at once since the screen closes right after. */
    public static void putIndex(int index, Context context, String key) {
        // commit writes synchronously before returning; its boolean result is ignored here.
        PreferenceNames.getDefaultSharedPreferences(context).edit().putInt(key, index).commit();
    }
}
