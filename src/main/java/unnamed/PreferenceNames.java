package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file: the default preferences file that the settings screen writes,
 * named after the package as androidx.preference names it.
 */
public final class PreferenceNames {
    private PreferenceNames() {}

    public static String getSharedPreferencesName(Context context) {
        // For package com.example.app this gives com.example.app_preferences.
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(getSharedPreferencesName(context), Context.MODE_PRIVATE);
    }
}
