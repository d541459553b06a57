package com.limelight.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import unnamed.PreferenceScreenHolder;
import unnamed.TaggedDispatcher;

/** The performance overlay orientation list; a change rebuilds the position list on the same screen. */
public class PerfOverlayOrientationPreference extends ListPreference {
    public PreferenceScreenHolder screenHolder;

    public PerfOverlayOrientationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TaggedDispatcher listener = new TaggedDispatcher(7, this);
        setOnPreferenceChangeListener((preference, newValue) -> {
            // The position list reads the stored orientation, so the new value is stored first.
            setValue(newValue.toString());
            // While the screen is inflated, the manager does not hold it yet; by a change it does.
            screenHolder = new PreferenceScreenHolder(getPreferenceManager().getPreferenceScreen());
            listener.onPreferenceChange(preference, newValue);
            // The value was already stored above, so false keeps the framework from storing it a
            // second time.
            return false;
        });
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // Taken when attached; during inflation this may hold no screen, which is why each change
        // takes the screen again.
        this.screenHolder = new PreferenceScreenHolder(preferenceManager.getPreferenceScreen());
    }
}
