package com.limelight.preferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DialogStyleUtil;

/** Styles each settings row as it is attached to the list. */
public final class SettingsListCallback implements RecyclerView.OnChildAttachStateChangeListener {
    private final StreamSettings.SettingsFragment fragment;
    private final StreamSettings activity;

    public SettingsListCallback(StreamSettings.SettingsFragment fragment, StreamSettings activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A row attached after the fragment has left its activity is not styled.
        if (fragment.isAdded()) {
            DialogStyleUtil.styleTextViewBackground(view, activity);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A row leaving the list gives up focus, so focus does not stay on a row that is no longer
        // shown.
        view.clearFocus();
    }
}
