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
        public String syncSnapshotId;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }

        @Override
        public RecyclerView onCreateRecyclerView(android.view.LayoutInflater inflater, android.view.ViewGroup parent, Bundle state) {
            settingsList = super.onCreateRecyclerView(inflater, parent, state);
            return settingsList;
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
    }
}
