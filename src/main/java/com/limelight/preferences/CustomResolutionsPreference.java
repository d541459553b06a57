package com.limelight.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/** The custom resolutions list: the width and height fields add a "WxH" entry to the saved set. */
public class CustomResolutionsPreference extends Preference {
    public static final String KEY = "custom_resolutions";

    public CustomResolutionsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addResolution(EditText widthInput, EditText heightInput) {
        String widthText = widthInput.getText().toString().trim();
        String heightText = heightInput.getText().toString().trim();
        int width = parseSize(widthText);
        int height = parseSize(heightText);
        if (width <= 0) {
            widthInput.setError(widthText);
            return;
        }
        if (height <= 0) {
            heightInput.setError(heightText);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        Set<String> resolutions = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        if (resolutions.add(width + "x" + height)) {
            prefs.edit().putStringSet(KEY, resolutions).apply();
        }
        widthInput.setText("");
        heightInput.setText("");
        setSummary(String.join(", ", resolutions));
    }

    private static int parseSize(String text) {
        if (!text.matches("\\d{1,5}")) {
            return -1;
        }
        int value = Integer.parseInt(text);
        return value >= 16 && value <= 16384 ? value : -1;
    }
}
