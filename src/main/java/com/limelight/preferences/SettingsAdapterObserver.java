package com.limelight.preferences;

import androidx.recyclerview.widget.RecyclerView;

/** Restyles the settings rows whenever the preference list's data changes. */
public final class SettingsAdapterObserver extends RecyclerView.AdapterDataObserver {
    private final StreamSettings.SettingsFragment fragment;

    public SettingsAdapterObserver(StreamSettings.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        RecyclerView list = fragment.settingsList;
        // Rows are styled only once the list exists and the host is a StreamSettings, which the
        // styling needs.
        if (list != null && fragment.getActivity() instanceof StreamSettings) {
            fragment.attachListBehavior(list, (StreamSettings) fragment.getActivity());
        }
    }

    /**
     * Insertions restyle every shown row, like a full change; removals and moves restyle nothing.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }
}
