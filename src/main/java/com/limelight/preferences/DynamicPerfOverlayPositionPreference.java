package com.limelight.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import unnamed.TaggedDispatcher;

/**
 * The performance overlay position list; the positions offered depend on the overlay orientation
 * (a horizontal bar spans the width, a vertical one sits in a corner).
 */
public class DynamicPerfOverlayPositionPreference extends ListPreference {
    public final Context context;

    public DynamicPerfOverlayPositionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TaggedDispatcher listener = new TaggedDispatcher(6, this);
        setOnPreferenceChangeListener(listener::onPreferenceChange);
        refreshEntries();
    }

    /** Offers the positions that fit the stored orientation; a value that no longer fits becomes the first one. */
    public void refreshEntries() {
        // Before the preference is attached there are no shared preferences, so the horizontal
        // positions are offered until it is refreshed.
        final boolean vertical = "vertical".equals(getSharedPreferences() != null
                ? getSharedPreferences().getString("list_perf_overlay_orientation", "horizontal") : "horizontal");
        if (vertical) {
            setEntries(new CharSequence[]{"Top left", "Top right", "Bottom left", "Bottom right"});
            setEntryValues(new CharSequence[]{"top_left", "top_right", "bottom_left", "bottom_right"});
        }
        else {
            setEntries(new CharSequence[]{"Top", "Bottom"});
            setEntryValues(new CharSequence[]{"top", "bottom"});
        }
        // A null value has no index either, so an unset position also becomes the first one.
        if (findIndexOfValue(getValue()) < 0) {
            setValue(getEntryValues()[0].toString());
        }
    }
}
