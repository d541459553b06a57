package com.limelight.preferences;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.limelight.thor.cyberpalm.R;

/** The settings screen: a SettingsFragment of res/xml/preferences.xml, reached from PcView's settings button. */
public class StreamSettings extends AppCompatActivity {
    public boolean expanded;
    public View firstPanel;
    public View secondPanel;
    public View editPanel;
    public View inputView;
    /** The category navigation: its items, the selected one, whether it is expanded, and its list. */
    public final java.util.ArrayList<unnamed.CategoryItem> categoryItems = new java.util.ArrayList<>();
    public int selectedCategory;
    public boolean categoryNavExpanded;
    public RecyclerView categoryNav;

    /** Shows the category navigation only while expanded and redraws its items. */
    public void updateCategoryNav() {
        if (categoryNav != null) {
            categoryNav.setVisibility(categoryNavExpanded ? View.VISIBLE : View.GONE);
            if (categoryNav.getAdapter() != null) {
                categoryNav.getAdapter().notifyDataSetChanged();
            }
        }
    }
    /** The cutout of the window the settings are shown in, read when it is attached (null before, or without one). */
    public static android.view.DisplayCutout displayCutout;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.view.WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        displayCutout = insets != null ? insets.getDisplayCutout() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_settings);
        if (savedInstanceState == null) {
            reloadSettings();
        }
    }

    /** Shows a fresh SettingsFragment, so every preference re-reads what is stored. */
    public void reloadSettings() {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commitNow();
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The second panel is shown only while expanded. */
    public void updateExpanded() {
        if (expanded) {
            showView(secondPanel);
        } else {
            hideView(secondPanel);
        }
    }

    /** Leaves the edit panel: the panels come back and the keyboard goes. */
    public void onConfirm() {
        hideView(editPanel);
        showView(firstPanel);
        updateExpanded();
        if (inputView != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public RecyclerView settingsList;
        public RecyclerView.AdapterDataObserver adapterObserver;
        /** The preference categories in order, their cached adapter positions, and the pending category scroll. */
        public final java.util.ArrayList<androidx.preference.PreferenceCategory> categories = new java.util.ArrayList<>();
        public int[] categoryPositions = new int[0];
        public boolean positionsValid;
        public boolean scrollPending;
        public int currentCategoryIndex = -1;
        public String syncSnapshotId;
        /** Shows each list and text preference's current value as its summary. */
        public void updatePreferenceSummaries() {
            updateSummaries(getPreferenceScreen());
        }

        private static void updateSummaries(PreferenceGroup group) {
            if (group == null) {
                return;
            }
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                if (p instanceof androidx.preference.ListPreference) {
                    p.setSummary(((androidx.preference.ListPreference) p).getEntry());
                } else if (p instanceof androidx.preference.EditTextPreference) {
                    p.setSummary(((androidx.preference.EditTextPreference) p).getText());
                } else if (p instanceof PreferenceGroup) {
                    updateSummaries((PreferenceGroup) p);
                }
            }
        }

        /** Re-reads the stored Lossless.dll probe result onto its preference. */
        public void refreshProbeState() {
            Preference preference = findPreference("framegen_lossless_dll_probe");
            if (preference != null) {
                String stored = getPreferenceManager().getSharedPreferences().getString("framegen_lossless_dll_probe_result", null);
                preference.setSummary(stored);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            categories.clear();
            PreferenceGroup screen = getPreferenceScreen();
            for (int i = 0; screen != null && i < screen.getPreferenceCount(); i++) {
                if (screen.getPreference(i) instanceof androidx.preference.PreferenceCategory) {
                    categories.add((androidx.preference.PreferenceCategory) screen.getPreference(i));
                }
            }
            positionsValid = false;
        }

        @Override
        public RecyclerView onCreateRecyclerView(android.view.LayoutInflater inflater, android.view.ViewGroup parent, Bundle state) {
            settingsList = super.onCreateRecyclerView(inflater, parent, state);
            return settingsList;
        }

        /** Stores the settings of a config-sync snapshot and shows them. */
        public void applySyncedConfig(unnamed.SyncedConfig config) {
            android.content.SharedPreferences.Editor editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
            config.applyTo(editor);
            editor.apply();
            reloadScreen();
        }

        public boolean syncInProgress;
        public boolean resyncRequested;

        /** Added to a live activity, so results may touch the screen. */
        public boolean isActive() {
            return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
        }

        /** Config-sync switches can be changed only while no sync runs. */
        public void refreshSyncState() {
            for (String key : new String[]{"checkbox_config_sync_auto_snapshot", "checkbox_config_sync_external_snapshot", "checkbox_config_sync_background_sync"}) {
                Preference preference = findPreference(key);
                if (preference != null) {
                    preference.setEnabled(!syncInProgress);
                }
            }
        }

        /** Shows the running sync or the id of the last snapshot as the sync entry's summary. */
        public void refreshSyncSummary() {
            Preference preference = findPreference("config_sync_status");
            if (preference != null) {
                preference.setSummary(syncInProgress ? "Syncing\u2026" : syncSnapshotId != null ? "Last snapshot: " + syncSnapshotId : "No snapshot yet");
            }
        }

        /** The sync-now and export entries are usable only while no sync runs. */
        public void refreshSyncButtons() {
            for (String key : new String[]{"config_sync_now", "config_sync_export"}) {
                Preference preference = findPreference(key);
                if (preference != null) {
                    preference.setEnabled(!syncInProgress);
                }
            }
        }

        /** Takes a written snapshot's id and, when it carries one, its merged config. */
        public void applySnapshot(unnamed.SyncedConfig config, String version) {
            syncSnapshotId = version;
            if (config != null) {
                applySyncedConfig(config);
            }
        }

        /** Runs a snapshot sync after delayMs, if the screen is still active then. */
        public void scheduleSync(long delayMs) {
            resyncRequested = false;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                if (isActive()) {
                    unnamed.SyncRunner.start(requireContext());
                }
            }, delayMs);
        }

        /** Rebuilds the preference screen from the XML, keeping what is stored. */
        public void reloadScreen() {
            setPreferenceScreen(null);
            addPreferencesFromResource(R.xml.preferences);
        }

        /** Enables or disables every preference; with showAll also makes each visible again. */
        public void updateControls(boolean enabled, boolean showAll) {
            setEnabled(getPreferenceScreen(), enabled, showAll);
        }

        private static void setEnabled(PreferenceGroup group, boolean enabled, boolean showAll) {
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                p.setEnabled(enabled || p instanceof PreferenceGroup);
                if (showAll) {
                    p.setVisible(true);
                }
                if (p instanceof PreferenceGroup) {
                    setEnabled((PreferenceGroup) p, enabled, showAll);
                }
            }
        }

        /** Scrolls the list to the preference or category with that key. */
        public static void openSection(SettingsFragment fragment, String key) {
            if (fragment.findPreference(key) != null) {
                fragment.scrollToPreference(key);
            }
        }

        /** Stores value under key through its ListPreference (so its summary follows), or straight into the preferences. */
        public void setListValue(String key, String value) {
            Preference preference = findPreference(key);
            if (preference instanceof androidx.preference.ListPreference) {
                ((androidx.preference.ListPreference) preference).setValue(value);
            } else {
                getPreferenceManager().getSharedPreferences().edit().putString(key, value).apply();
            }
        }

        /** Re-reads the stored values into the preferences of group (null: the whole screen), only key's when key is not null. */
        public void refreshPreferences(android.content.SharedPreferences prefs, String key, PreferenceGroup group) {
            PreferenceGroup root = group != null ? group : getPreferenceScreen();
            for (int i = 0; root != null && i < root.getPreferenceCount(); i++) {
                Preference p = root.getPreference(i);
                if (p instanceof PreferenceGroup) {
                    refreshPreferences(prefs, key, (PreferenceGroup) p);
                } else if (p.getKey() != null && prefs.contains(p.getKey()) && (key == null || key.equals(p.getKey()))) {
                    if (p instanceof androidx.preference.ListPreference) {
                        ((androidx.preference.ListPreference) p).setValue(prefs.getString(p.getKey(), null));
                    } else if (p instanceof androidx.preference.TwoStatePreference) {
                        ((androidx.preference.TwoStatePreference) p).setChecked(prefs.getBoolean(p.getKey(), false));
                    }
                }
            }
        }
    }
}
