package com.limelight.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/** A list preference of the in-stream settings whose entries pick an icon style. */
public class IconListPreference extends ListPreference {
    /**
     * Adds no behavior; the class gives these entries their own type in the XML.
     */
    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
