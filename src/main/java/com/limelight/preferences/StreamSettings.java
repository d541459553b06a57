/*
 * Hosts the settings screen: the activity puts a SettingsFragment into the content area, then
 * layers a category navigation list and a bottom header of panels over it. The fragment inflates
 * res/xml/preferences.xml, records its top-level categories for the navigation, and binds handlers
 * to the preference keys. Every accepted change is marked for config sync. Syncs run on a worker
 * thread and post their outcome back to the main thread, with syncInProgress, resyncRequested and
 * syncSnapshotId shared between the two. Picker results come back through onActivityResult, keyed
 * by the REQUEST_ codes, and several flows end in reloadScreen so the rebuilt preferences show
 * what is now stored.
 */
package com.limelight.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.limelight.thor.cyberpalm.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Triple;

import unnamed.ActionDispatcher;
import unnamed.BackgroundTask;
import unnamed.Callback;
import unnamed.CategoryItem;
import unnamed.ConfigSyncExporter;
import unnamed.ConfigSyncManager;
import unnamed.DialogStyleUtil;
import unnamed.DispatchTask;
import unnamed.DpUtils;
import unnamed.EditorActionHandler;
import unnamed.ElementDatabase;
import unnamed.FailureResult;
import unnamed.PreferenceActionHandler;
import unnamed.PreferenceController;
import unnamed.PreferenceNames;
import unnamed.ProfileExportClickListener;
import unnamed.ResolutionSelectListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsTask;
import unnamed.ShareCard;
import unnamed.ShareDownload;
import unnamed.SnapshotOutcome;
import unnamed.SyncPrefs;
import unnamed.SyncRunner;
import unnamed.SyncedConfig;
import unnamed.TaskRunner;
import unnamed.ThemeLoader;
import unnamed.Unit;

/** The settings screen: a SettingsFragment of res/xml/preferences.xml, reached from PcView's settings button. */
public class StreamSettings extends AppCompatActivity {
    /**
     * Whether the header's second panel is shown; updateExpanded turns this flag into visibility.
     */
    public boolean expanded;
    /**
     * The header views are found in setupHeader and stay null until it runs, which is why hideView
     * and showView accept null.
     */
    public View firstPanel;
    public View secondPanel;
    public View editPanel;
    public View inputView;
    /** The category navigation: its items, the selected one, whether it is expanded, and its list. */
    public final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public int selectedCategory;
    /**
     * Loaded from the "settings_navigation" preferences in setupCategoryNav, defaulting to true,
     * so the list shows on first launch.
     */
    public boolean categoryNavExpanded;
    /**
     * Stays null when setupCategoryNav finds no SettingsFragment, so every use goes through a null
     * check.
     */
    public RecyclerView categoryNav;

    /** Shows the category navigation only while expanded and redraws its items. */
    public void updateCategoryNav() {
        // setupCategoryNav may have returned before creating the list, so there may be nothing to
        // update.
        if (categoryNav != null) {
            categoryNav.setVisibility(categoryNavExpanded ? View.VISIBLE : View.GONE);
            if (categoryNav.getAdapter() != null) {
                // Redraws every row, so a change of selection or expansion shows without tracking
                // which rows changed.
                categoryNav.getAdapter().notifyDataSetChanged();
            }
        }
    }
    /** The cutout of the window the settings are shown in, read when it is attached (null before, or without one). */
    public static DisplayCutout displayCutout;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The root insets can be null, in which case no cutout is recorded.
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        displayCutout = insets != null ? insets.getDisplayCutout() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the next steps matters: the fragment must exist before the navigation reads
        // its categories, and the header is added last so it sits above both.
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_settings);
        // On re-creation the FragmentManager restores the fragment itself, and adding another
        // would stack a second one in the content area.
        if (savedInstanceState == null) {
            reloadSettings();
        }
        setupCategoryNav();
        setupHeader();
    }

    /** The header: back, a toggle for the second panel, and an edit panel whose input brings up the keyboard. */
    public void setupHeader() {
        // Inflated without a parent, so its layout comes from the params passed to addContentView
        // below.
        View header = getLayoutInflater().inflate(R.layout.settings_header, null);
        firstPanel = header.findViewById(R.id.settings_first_panel);
        secondPanel = header.findViewById(R.id.settings_second_panel);
        editPanel = header.findViewById(R.id.settings_edit_panel);
        inputView = header.findViewById(R.id.settings_input);
        // Each header button gets a SettingsClickListener of this activity with its own case
        // number: back 0, expand 1, edit 2, confirm 3.
        header.findViewById(R.id.settings_back).setOnClickListener(new SettingsClickListener(this, 0));
        header.findViewById(R.id.settings_expand).setOnClickListener(new SettingsClickListener(this, 1));
        header.findViewById(R.id.settings_edit).setOnClickListener(new SettingsClickListener(this, 2));
        header.findViewById(R.id.settings_confirm).setOnClickListener(new SettingsClickListener(this, 3));
        ((EditText) inputView).setOnEditorActionListener(new EditorActionHandler(this, 1));
        // The params pin the header to the bottom of the window, full width and only as tall as
        // its content.
        addContentView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Builds the category navigation over the settings list, one row per category; it shows while expanded (kept in "settings_navigation"). */
    public void setupCategoryNav() {
        // reloadSettings or the restored state put the fragment in android.R.id.content, so it is
        // looked up there.
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Without a SettingsFragment there are no categories, and categoryNav stays null.
        if (!(current instanceof SettingsFragment)) {
            return;
        }
        ArrayList<PreferenceCategory> categories = ((SettingsFragment) current).categories;
        categoryItems.clear();
        for (int i = 0; i < categories.size(); i++) {
            String key = categories.get(i).getKey();
            // A category without a key gets a positional id; for example, the third category, at
            // index 2, becomes "category_2". A null title becomes the text "null" through
            // String.valueOf.
            categoryItems.add(new CategoryItem(key != null ? key : "category_" + i, String.valueOf(categories.get(i).getTitle())));
        }
        categoryNav = new RecyclerView(this);
        categoryNav.setLayoutManager(new LinearLayoutManager(this));
        // PreferenceController is given the activity, and with it the categoryItems filled above.
        categoryNav.setAdapter(new PreferenceController(this));
        categoryNav.setBackgroundColor(ThemeLoader.load(this).surfaceBackground);
        // Added over the content, full width and only as tall as its rows.
        addContentView(categoryNav, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The stored flag is read after the list exists, so updateCategoryNav can apply it right
        // away.
        categoryNavExpanded = getSharedPreferences("settings_navigation", Context.MODE_PRIVATE).getBoolean("category_nav_expanded", true);
        updateCategoryNav();
    }

    /** Shows a fresh SettingsFragment, so every preference re-reads what is stored. */
    public void reloadSettings() {
        // commitNow runs the transaction at once, so the fragment and its preferences exist before
        // onCreate goes on to setupCategoryNav.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commitNow();
    }

    /**
     * Hides view, doing nothing when it is null.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows view, doing nothing when it is null.
     */
    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The second panel is shown only while expanded. */
    public void updateExpanded() {
        // The flag is read on every call, so callers set expanded first and then call this.
        if (expanded) {
            showView(secondPanel);
        } else {
            hideView(secondPanel);
        }
    }

    /** Leaves the edit panel: the panels come back and the keyboard goes. */
    public void onConfirm() {
        // The edit panel is hidden first, then the first panel is restored, and the second panel
        // follows the expanded flag again.
        hideView(editPanel);
        showView(firstPanel);
        updateExpanded();
        // The keyboard is dismissed through the input view's window token; with no input view
        // there is no token to use.
        if (inputView != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * Holds the preference screen and everything it drives: action binding, summaries, dialogs,
     * config sync and picker results.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        /**
         * Captured in onCreateRecyclerView so styling tasks can be posted to the list later.
         */
        public RecyclerView settingsList;
        public RecyclerView.AdapterDataObserver adapterObserver;
        /** The preference categories in order, their cached adapter positions, and the pending category scroll. */
        public final ArrayList<PreferenceCategory> categories = new ArrayList<>();
        /**
         * Cached adapter positions of the categories, trusted only while positionsValid is true;
         * every rebuild of categories clears that flag.
         */
        public int[] categoryPositions = new int[0];
        public boolean positionsValid;
        public boolean scrollPending;
        public int currentCategoryIndex = -1;
        /**
         * Set by applySnapshot and shown by refreshSyncSummary; while it is null, the summary
         * reads "No snapshot yet".
         */
        public String syncSnapshotId;
        /** The shared control profile last loaded from a link, shown for import. */
        public ShareCard crownSharePackage;

        /** Downloads the package that a share link serves. */
        public static ShareDownload parseShareUrl(String link) throws IOException {
            // Waits at most 10 seconds to connect and 15 seconds between reads; an error status or
            // a timeout raises an IOException to the caller.
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // readText caps the body at 4 MB, and the connection is released in the finally block
            // even when reading fails.
            try (InputStream in = connection.getInputStream()) {
                return new ShareDownload(link, readText(in));
            } finally {
                connection.disconnect();
            }
        }

        /** Offers a loaded share package for import; the neutral button opens the link it came from. */
        public void applyCrownSharePackage(ShareCard card) {
            // The context is taken now, while the fragment is attached, because the button runs
            // later.
            Context context = requireContext();
            StringBuilder message = new StringBuilder();
            // Lines that are null are skipped and the rest are joined by newlines. For example,
            // subtitle "A", footer null and details "12" give "A\n12 elements".
            for (String line : new String[]{card.subtitle, card.footer, card.details != null ? card.details + " elements" : null}) {
                if (line != null) {
                    message.append(message.length() > 0 ? "\n" : "").append(line);
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                    .setTitle(card.title)
                    .setMessage(message)
                    .setPositiveButton(R.string.crown_share_action_import, (d, w) -> {
                        try {
                            // The package body goes into the element database; a successful import
                            // rebuilds the screen so it shows the new profile.
                            ProfileExportClickListener.importJson(new ElementDatabase(context), card.body);
                            reloadScreen();
                        } catch (Exception e) {
                            Log.e("CrownShare", "Failed to import Crown share package", e);
                            Toast.makeText(context, R.string.toast_crown_share_url_failed, Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
            // The neutral button is offered only when both the link and its label exist.
            if (card.link != null && card.sourceLinkLabel != null) {
                builder.setNeutralButton(card.sourceLinkLabel, (d, w) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(card.link))));
            }
            builder.show();
        }
        /** Shows each list and text preference's current value as its summary (one with a summary provider shows it already). */
        public void updatePreferenceSummaries() {
            updateSummaries(getPreferenceScreen());
        }

        private static void updateSummaries(PreferenceGroup group) {
            // Returns at once when there is no group, for example when there is no screen yet.
            if (group == null) {
                return;
            }
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                // A summary provider already writes its own summary, and setting a summary here
                // would conflict with it.
                if (p.getSummaryProvider() != null) {
                    continue;
                }
                if (p instanceof ListPreference) {
                    // getEntry gives null when the stored value matches no entry, which clears the
                    // summary.
                    p.setSummary(((ListPreference) p).getEntry());
                } else if (p instanceof EditTextPreference) {
                    p.setSummary(((EditTextPreference) p).getText());
                } else if (p instanceof PreferenceGroup) {
                    // Only groups are walked into, so nested categories are covered at any depth.
                    updateSummaries((PreferenceGroup) p);
                }
            }
        }

        /** Re-reads the stored Lossless.dll probe result onto its preference. */
        public void refreshProbeState() {
            Preference preference = findPreference("framegen_lossless_dll_probe");
            if (preference != null) {
                // A missing result gives null, which clears any old summary.
                String stored = getPreferenceManager().getSharedPreferences().getString("framegen_lossless_dll_probe_result", null);
                preference.setSummary(stored);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflation comes first, because everything below looks up preferences by key.
            setPreferencesFromResource(R.xml.preferences, rootKey);
            categories.clear();
            PreferenceGroup screen = getPreferenceScreen();
            // Only direct children of the screen count as categories; categories nested deeper are
            // not navigation entries.
            for (int i = 0; screen != null && i < screen.getPreferenceCount(); i++) {
                if (screen.getPreference(i) instanceof PreferenceCategory) {
                    categories.add((PreferenceCategory) screen.getPreference(i));
                }
            }
            // New categories mean the cached positions no longer match.
            positionsValid = false;
            ListPreference resolutionList = findPreference("list_resolution");
            // Example: entry values "1280x720", "1920x1080", "2560x1440", "Native", ... give 3,
            // the index of "Native". Without a "Native" entry the whole list counts, and without
            // the list the count is 0.
            standardResolutionCount = resolutionList != null && resolutionList.getEntryValues() != null ? resolutionList.getEntryValues().length : 0;
            if (resolutionList != null && resolutionList.findIndexOfValue("Native") >= 0) {
                standardResolutionCount = resolutionList.findIndexOfValue("Native");
            }
            // Binding must follow inflation, since findPreference returns null for keys not yet on
            // the screen.
            bindPreferenceActions();
        }

        /** Gives each preference its PreferenceActionHandler case: the list changes, and the backup, share and diagnostics entries' clicks. */
        public void bindPreferenceActions() {
            // The lists, the two frame-generation switches and the automatic update check; each accepted change also marks a change for sync.
            String[] changeKeys = {"list_resolution", "list_fps", "list_ui_theme", "checkbox_framegen_prewarm", "checkbox_auto_update_check", "checkbox_framegen_enabled"};
            // Paired with changeKeys by index: list_resolution gets case 1 and
            // checkbox_framegen_enabled gets case 21. Both arrays must keep the same order, and
            // changeCases must be at least as long, or the loop throws.
            int[] changeCases = {1, 2, 0, 6, 8, 21};
            for (int i = 0; i < changeKeys.length; i++) {
                Preference preference = findPreference(changeKeys[i]);
                if (preference != null) {
                    // A key missing from the XML is skipped without error.
                    preference.setOnPreferenceChangeListener(markingSync(new PreferenceActionHandler(this, changeCases[i])::onPreferenceChange));
                }
            }
            Preference mousePreset = findPreference("list_native_mouse_mode_preset");
            if (mousePreset != null) {
                // Each preset: enhanced touch, touchscreen trackpad, native mouse pointer.
                HashMap<String, Triple<Boolean, Boolean, Boolean>> presets = new HashMap<>();
                // Per the comment above, "native" turns on only the native mouse pointer,
                // "trackpad" only the touchscreen trackpad, and "classic" none of the three.
                presets.put("native", new Triple<>(false, false, true));
                presets.put("classic", new Triple<>(false, false, false));
                presets.put("trackpad", new Triple<>(false, true, false));
                presets.put("enhanced", new Triple<>(true, false, false));
                mousePreset.setOnPreferenceChangeListener(markingSync(new ActionDispatcher(presets, 0, this)::onPreferenceChange));
            }
            Preference restoreFloatBall = findPreference("restore_float_ball");
            if (restoreFloatBall != null) {
                // The checkbox is looked up once, here, and may be null when the XML has no such
                // key.
                ActionDispatcher restore = new ActionDispatcher(this, 0, findPreference("checkbox_enable_float_ball"));
                restoreFloatBall.setOnPreferenceClickListener(p -> {
                    // The click always returns true, so the preference takes no further default
                    // action.
                    restore.onPreferenceClick(p);
                    return true;
                });
            }
            // Backup, share and diagnostics; Lossless.dll, update check, self-test, section links, scenes, config sync and profile export.
            String[] clickKeys = {"config_sync_export", "config_sync_import", "crown_share_import_file", "crown_share_import_url", "capability_diagnostic",
                    "framegen_lossless_dll", "update_status", "framegen_self_test", "open_network", "open_panel_preview", "open_restore_session",
                    "apply_scene", "save_scene", "config_sync_now", "config_sync_external_folder", "config_sync_password", "config_sync_status", "crown_share_export"};
            // Paired with clickKeys by index; for example, config_sync_export gets case 15 and
            // crown_share_export gets case 23.
            int[] clickCases = {15, 16, 24, 25, 22, 3, 7, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20, 23};
            for (int i = 0; i < clickKeys.length; i++) {
                Preference preference = findPreference(clickKeys[i]);
                if (preference != null) {
                    // One handler per key, built once and reused for every click.
                    PreferenceActionHandler handler = new PreferenceActionHandler(this, clickCases[i]);
                    preference.setOnPreferenceClickListener(p -> {
                        handler.onPreferenceClick(p);
                        return true;
                    });
                }
            }
            // The quick presets (SettingsTask kinds: fps 144/120/90/60, resolution 1440p/1080p, any other kind 720p).
            String[] presetKeys = {"preset_fps_144", "preset_fps_120", "preset_fps_90", "preset_fps_60", "preset_resolution_1440", "preset_resolution_1080", "preset_resolution_720"};
            // Paired with presetKeys by index; each SettingsTask is built once and run on every
            // click.
            int[] presetKinds = {0, 1, 2, 3, 8, 13, 14};
            for (int i = 0; i < presetKeys.length; i++) {
                Preference preference = findPreference(presetKeys[i]);
                if (preference != null) {
                    SettingsTask preset = new SettingsTask(this, presetKinds[i]);
                    preference.setOnPreferenceClickListener(p -> {
                        preset.run();
                        return true;
                    });
                }
            }
            ListPreference resolutionList = findPreference("list_resolution");
            CustomResolutionsPreference customResolutions = findPreference(CustomResolutionsPreference.KEY);
            // listIn is called only when both the resolution list and the custom resolutions
            // preference are on the screen.
            if (resolutionList != null && customResolutions != null) {
                customResolutions.listIn(resolutionList);
            }
            // This must run after the explicit listeners above, because it skips any preference
            // that already has one.
            markChangesForSync(getPreferenceScreen());
            refreshSyncSummary();
            // Sync summary and probe state are read fresh on every bind, including after
            // reloadScreen.
            refreshProbeState();
        }

        /** listener, whose accepted change then marks a change for config sync as the handler's default branch does. */
        private Preference.OnPreferenceChangeListener markingSync(Preference.OnPreferenceChangeListener listener) {
            // Case 3 is the handler that the per-preference sync marking in markChangesForSync
            // uses too.
            PreferenceActionHandler sync = new PreferenceActionHandler(this, 3);
            // The sync handler runs only when listener accepts the value. If either returns false,
            // the value is not stored.
            return (preference, value) -> listener.onPreferenceChange(preference, value) && sync.onPreferenceChange(preference, value);
        }

        /** Every preference of group without a change case of its own marks a change for config sync (the handler's default branch). */
        private void markChangesForSync(PreferenceGroup group) {
            // A null group just yields no iterations.
            for (int i = 0; group != null && i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                if (p instanceof PreferenceGroup) {
                    markChangesForSync((PreferenceGroup) p);
                } else if (p.getOnPreferenceChangeListener() == null) {
                    p.setOnPreferenceChangeListener(new PreferenceActionHandler(this, 3)::onPreferenceChange);
                }
            }
        }

        @Override
        public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
            // The library builds the list; keeping the reference lets onViewCreated post work to
            // it.
            settingsList = super.onCreateRecyclerView(inflater, parent, state);
            return settingsList;
        }

        /** Once the list is laid out, its rows take the theme's styling (TaskRunner kind 12). */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Only under StreamSettings, because TaskRunner is handed the activity.
            if (settingsList != null && getActivity() instanceof StreamSettings) {
                // Posting defers the styling until the list has been laid out and has rows to
                // style.
                settingsList.post(new TaskRunner(this, 12, getActivity()));
                // Then the styling that fits the screen size (SettingsTask kind 4), which wins over the row styling above.
                settingsList.post(new SettingsTask(this, 4));
            }
        }

        /** Styles the rows the list shows now; rows attached later are styled by SettingsListCallback. */
        public void attachListBehavior(RecyclerView list, StreamSettings activity) {
            // Only rows attached now are visited; the RecyclerView creates more as the user
            // scrolls.
            for (int i = 0; i < list.getChildCount(); i++) {
                DialogStyleUtil.styleTextViewBackground(list.getChildAt(i), activity);
            }
        }

        /** Stores the settings of a config-sync snapshot and shows them. */
        public void applySyncedConfig(SyncedConfig config) {
            // apply updates the in-memory values at once, so reloadScreen already sees them even
            // before they reach disk.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
            config.applyTo(editor);
            editor.apply();
            reloadScreen();
        }

        /**
         * Both flags belong to runConfigSync: the first blocks a second sync, and the second
         * remembers a request that came in while one was running.
         */
        public boolean syncInProgress;
        public boolean resyncRequested;

        /** Added to a live activity, so results may touch the screen. */
        public boolean isActive() {
            // All four conditions must hold before the code shows a dialog, starts a sync or uses
            // requireContext from a delayed callback.
            return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
        }

        /** Config-sync switches show what is stored, and can be changed only while no sync runs. */
        public void refreshSyncState() {
            // Each switch is disabled during a sync and then re-read from storage, so a value
            // changed by the sync shows.
            for (String key : new String[]{"checkbox_config_sync_auto_snapshot", "checkbox_config_sync_external_snapshot", "checkbox_config_sync_background_sync"}) {
                Preference preference = findPreference(key);
                if (preference != null) {
                    preference.setEnabled(!syncInProgress);
                    refreshPreferences(getPreferenceManager().getSharedPreferences(), key, null);
                }
            }
        }

        /** Shows the running sync or the id of the last snapshot as the sync entry's summary. */
        public void refreshSyncSummary() {
            Preference preference = findPreference("config_sync_status");
            if (preference != null) {
                // A running sync comes first, then the last snapshot id, then the no-snapshot
                // text.
                preference.setSummary(syncInProgress ? "Syncing\u2026" : syncSnapshotId != null ? "Last snapshot: " + syncSnapshotId : "No snapshot yet");
            }
        }

        /** The sync-now and export entries are usable only while no sync runs. */
        public void refreshSyncButtons() {
            for (String key : new String[]{"config_sync_now", "config_sync_export"}) {
                Preference preference = findPreference(key);
                if (preference != null) {
                    // Disabling both while syncInProgress keeps a second sync or export from
                    // starting through the UI.
                    preference.setEnabled(!syncInProgress);
                }
            }
        }

        /** Takes a written snapshot's id and, when it carries one, its merged config, and shows the id. */
        public void applySnapshot(SyncedConfig config, String version) {
            // The id is recorded even when config is null, so the summary always updates.
            syncSnapshotId = version;
            refreshSyncSummary();
            if (config != null) {
                applySyncedConfig(config);
            }
        }

        /** Runs a snapshot sync after delayMs, if the screen is still active then. */
        public void scheduleSync(long delayMs) {
            // Any queued resync is taken over by this scheduled run.
            resyncRequested = false;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Checked when the delay ends, not when scheduling, because the screen may have
                // closed meanwhile; requireContext is safe only after this check.
                if (isActive()) {
                    SyncRunner.start(requireContext());
                }
            }, delayMs);
        }

        /** Rebuilds the preference screen from the XML, keeping what is stored. */
        public void reloadScreen() {
            // Clearing the screen first makes the resource inflate into a new screen instead of
            // adding duplicates to the old one.
            setPreferenceScreen(null);
            addPreferencesFromResource(R.xml.preferences);
            // Listeners must be bound again, because the new preferences are new objects.
            bindPreferenceActions();
            // The category navigation scrolls to these, so they must be the new screen's.
            categories.clear();
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
                if (getPreferenceScreen().getPreference(i) instanceof PreferenceCategory) {
                    categories.add((PreferenceCategory) getPreferenceScreen().getPreference(i));
                }
            }
            // The cached category positions belonged to the old screen.
            positionsValid = false;
        }

        /** Enables or disables every preference; with showAll also makes each visible again. */
        public void updateControls(boolean enabled, boolean showAll) {
            // updateControls requires a screen, because setEnabled reads it without a null check.
            setEnabled(getPreferenceScreen(), enabled, showAll);
        }

        private static void setEnabled(PreferenceGroup group, boolean enabled, boolean showAll) {
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                // Groups always stay enabled, so each child's own flag decides whether it can be
                // used.
                p.setEnabled(enabled || p instanceof PreferenceGroup);
                if (showAll) {
                    // showAll only makes preferences visible; a false showAll leaves visibility as
                    // it is.
                    p.setVisible(true);
                }
                if (p instanceof PreferenceGroup) {
                    setEnabled((PreferenceGroup) p, enabled, showAll);
                }
            }
        }

        /** Scrolls the list to the preference or category with that key. */
        public static void openSection(SettingsFragment fragment, String key) {
            // scrollToPreference is called only for a key that exists on the screen.
            if (fragment.findPreference(key) != null) {
                fragment.scrollToPreference(key);
            }
        }

        /** Stores value under key through its ListPreference (so its summary follows), or straight into the preferences. */
        public void setListValue(String key, String value) {
            // Going through a ListPreference also updates its shown value; for a key with no list
            // on screen, the value is written to the manager's preferences directly.
            Preference preference = findPreference(key);
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue(value);
            } else {
                getPreferenceManager().getSharedPreferences().edit().putString(key, value).apply();
            }
        }

        /** Request codes of the pickers this screen starts. */
        public static final int REQUEST_LOSSLESS_DLL = 5;
        public static final int REQUEST_CONFIG_IMPORT = 6;
        public static final int REQUEST_SYNC_TREE = 7;
        public static final int REQUEST_CONFIG_EXPORT = 8;
        public static final int REQUEST_PROFILE_IMPORT = 9;
        /** How many entries at the head of the resolution list are standard ones (a native entry may follow), and whether the fps list ends with a native entry. */
        public int standardResolutionCount;
        public boolean nativeFpsOptionAdded;
        /** The sealed config package waiting for the export file to be picked. */
        public String pendingExport;
        /** Dialogs shown from this screen, dismissed with its view. */
        private final ArrayList<Dialog> shownDialogs = new ArrayList<>();

        /** Stores a bitrate fitting the new resolution or fps (null: the stored one), scaled from 20 Mbps at 1080p60, and shows it. */
        public void applyResolutionAndFps(SharedPreferences prefs, String resolution, String fps) {
            // A null argument falls back to the stored value, and then to 1920x1080 at 60.
            String res = resolution != null ? resolution : prefs.getString("list_resolution", "1920x1080");
            String rate = fps != null ? fps : prefs.getString("list_fps", "60");
            long pixels = 1920L * 1080L;
            // A resolution that does not parse, such as "Native", fails on parts[1] or parseLong
            // and keeps the 1080p pixel count.
            try {
                // Lowercasing first lets "1920X1080" parse too.
                String[] parts = res.toLowerCase(Locale.ROOT).split("x");
                pixels = Long.parseLong(parts[0].trim()) * Long.parseLong(parts[1].trim());
            } catch (RuntimeException ignored) {
            }
            // An fps that does not parse keeps 60.
            int frames = 60;
            try {
                frames = Integer.parseInt(rate.trim());
            } catch (RuntimeException ignored) {
            }
            // Example: 2560x1440 at 120 gives 3686400 / 2073600 = 1.778, times 120 / 60 = 3.556.
            // Math.max keeps a zero or negative fps from giving a zero scale.
            double scale = (double) pixels / (1920.0 * 1080.0) * Math.max(frames, 1) / 60.0;
            // 20000 × 3.556 rounds to 71111 kbps. The result is clamped to 500 to 150000, so 4K at
            // 120 fps (scale 8, 160000) stores 150000.
            int bitrate = (int) Math.max(500, Math.min(150000, Math.round(20000 * scale)));
            SharedPreferences.Editor editor = prefs.edit().putInt("seekbar_bitrate_kbps", bitrate);
            // Only the values passed in are written back; the bitrate is written every time.
            if (resolution != null) {
                editor.putString("list_resolution", resolution);
            }
            if (fps != null) {
                editor.putString("list_fps", fps);
            }
            editor.apply();
            // The rebuild shows the new bitrate, resolution and fps.
            reloadScreen();
        }

        /** A stored setting changed: it is marked for config sync, which runs now when automatic snapshots are on. */
        public void applyStringPreference(String value) {
            Context context = requireContext();
            // The pending flag is set even when no sync follows, so a later sync still knows there
            // are changes.
            SyncPrefs.setPending(context, true);
            if (SyncPrefs.shouldSyncNow(context)) {
                // The 500 ms delay gives a short pause before the sync starts, and scheduleSync
                // checks the screen is still active when it fires.
                scheduleSync(500L);
            }
        }

        /** Opens the file picker for the Lossless.dll that frame generation needs. */
        public void promptLosslessDllSelection() {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/x-msdownload", "application/octet-stream"});
            startForResult(REQUEST_LOSSLESS_DLL, intent);
        }

        public void showDialogBuilder(AlertDialog.Builder builder) {
            // Dialogs from a builder can always be dismissed by touching outside.
            showDialog(builder.create(), true);
        }

        /** Shows dialog while this screen is active; cancelable says whether a touch outside closes it. */
        public void showDialog(AlertDialog dialog, boolean cancelable) {
            // On an inactive screen the dialog is dropped without being shown.
            if (!isActive()) {
                return;
            }
            dialog.setCanceledOnTouchOutside(cancelable);
            shownDialogs.add(dialog);
            // The dismiss listener removes the dialog from the list, so it holds only dialogs
            // still open.
            dialog.setOnDismissListener(d -> shownDialogs.remove(dialog));
            dialog.show();
            // Styling runs after show, once the dialog's views have been created.
            DialogStyleUtil.styleDialog(dialog, requireContext());
        }

        @Override
        public void onDestroyView() {
            // A copy is iterated so that removals made by the dismiss listeners cannot disturb the
            // loop; the clear below empties the list either way.
            for (Dialog dialog : new ArrayList<>(shownDialogs)) {
                dialog.dismiss();
            }
            shownDialogs.clear();
            super.onDestroyView();
        }

        /** save_scene keeps the current settings as the scene; apply_scene stores the kept scene back and shows it. */
        public void runSceneAction(String action) {
            // Scenes are kept in the preferences named by PreferenceNames, not in the manager's
            // default ones.
            SharedPreferences prefs = requireContext().getSharedPreferences(PreferenceNames.getSharedPreferencesName(requireContext()), Context.MODE_PRIVATE);
            try {
                if ("save_scene".equals(action)) {
                    // The snapshot is the text that ConfigSyncManager produces, stored whole as
                    // the saved scene.
                    prefs.edit().putString("config_sync_saved_scene", new ConfigSyncManager(requireContext()).snapshot()).apply();
                    Toast.makeText(requireContext(), R.string.toast_config_sync_snapshot_success, Toast.LENGTH_SHORT).show();
                } else if ("apply_scene".equals(action)) {
                    String scene = prefs.getString("config_sync_saved_scene", null);
                    // With no saved scene, the user is told and nothing changes.
                    if (scene == null) {
                        DpUtils.showToast(this, R.string.toast_config_sync_import_failed, Toast.LENGTH_SHORT);
                        return;
                    }
                    new ConfigSyncManager(requireContext()).restore(scene);
                    reloadScreen();
                }
            } catch (Exception e) {
                Log.e("ConfigSync", "Scene action " + action + " failed", e);
                DpUtils.showToast(this, R.string.toast_config_sync_snapshot_failed, Toast.LENGTH_LONG);
            }
        }

        /** Lets the user pick where the pending export package is written. */
        public void startExport() {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/json");
            // Suggests the file name the picker starts with; the user may change it.
            intent.putExtra(Intent.EXTRA_TITLE, "config_sync_export.json");
            startForResult(REQUEST_CONFIG_EXPORT, intent);
        }

        /** Asks for a backup password; a non-empty one goes to onPassword. */
        public void showBackupPasswordDialog(int titleId, int messageId, int actionId, Callback onPassword) {
            EditText input = new EditText(requireContext());
            // Masks the typed text as a password.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            AlertDialog dialog = new AlertDialog.Builder(requireActivity(), R.style.AppDialogStyle).setTitle(titleId).setMessage(messageId).setView(input).setPositiveButton(actionId, (d, which) -> {
                String password = input.getText().toString();
                // An empty password is refused with a toast; the positive button still closes the
                // dialog, so the user has to start again.
                if (password.isEmpty()) {
                    DpUtils.showToast(this, R.string.toast_config_sync_password_unavailable, Toast.LENGTH_SHORT);
                } else {
                    onPassword.invoke(password);
                }
            }).setNegativeButton(android.R.string.cancel, null).create();
            // Passing false means a touch outside does not close the dialog, so a half-typed
            // password is not lost.
            showDialog(dialog, false);
        }

        /** Starts a picker or other activity for a result; a missing one is reported. */
        public void startForResult(int requestCode, Intent intent) {
            try {
                // startActivityForResult routes the result back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Log.w("StreamSettings", "No activity for " + intent.getAction(), e);
                // The exception message is shown when present, otherwise the intent's action.
                Toast.makeText(requireContext(), e.getMessage() != null ? e.getMessage() : intent.getAction(), Toast.LENGTH_LONG).show();
            }
        }

        /** Writes a config-sync snapshot now (force: even when automatic snapshots are off); while one runs, another is queued. */
        public void runConfigSync(boolean force, boolean queueIfRunning) {
            // A request during a running sync only adds to resyncRequested, because of the OR: a
            // request with false never clears an earlier true.
            if (syncInProgress) {
                resyncRequested = queueIfRunning || resyncRequested;
                return;
            }
            // Without force, a sync runs only when SyncPrefs allows it now.
            if (!force && !SyncPrefs.shouldSyncNow(requireContext())) {
                return;
            }
            // The application context is passed to the worker thread, since it outlives this
            // screen.
            Context context = requireContext().getApplicationContext();
            // The flag is set before the refreshes so that they disable the switches and buttons
            // and show "Syncing…".
            syncInProgress = true;
            refreshSyncState();
            refreshSyncButtons();
            refreshSyncSummary();
            new Thread(() -> {
                Object outcome;
                try {
                    // A snapshot in the external folder is read first (TaskRunner kind 13 applies it, or reports it unreadable); one read is not written over.
                    Serializable read;
                    try {
                        // Any failure while reading is wrapped in a FailureResult, so it becomes
                        // an outcome and not an abort.
                        read = SyncRunner.readExternal(context);
                    } catch (Exception e) {
                        read = new FailureResult(e);
                    }
                    if (read != null) {
                        // The read result, or its failure, goes to TaskRunner kind 13 on the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, 13, read));
                    }
                    if (read instanceof FailureResult) {
                        // After a failed read the previous snapshot id is kept and the exception
                        // text is carried along.
                        outcome = new SnapshotOutcome(null, syncSnapshotId, String.valueOf(((FailureResult) read).exception));
                    } else if (read != null) {
                        // A successful read is a Triple whose third element becomes the snapshot
                        // id.
                        outcome = new SnapshotOutcome(null, (String) ((Triple<?, ?, ?>) read).getThird(), null);
                    } else {
                        // With nothing to read, a new snapshot is written; only then is the
                        // pending flag cleared.
                        File file = SyncRunner.writeSnapshot(context);
                        SyncPrefs.setPending(context, false);
                        // The id shown is the written file's last-modified time, formatted for the
                        // device locale.
                        outcome = new SnapshotOutcome(null, DateFormat.getDateTimeInstance().format(new Date(file.lastModified())), null);
                    }
                } catch (Exception e) {
                    outcome = new FailureResult(e);
                }
                // The result (toast, state, queued resync) is handled on the main thread.
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(2, this, outcome, context, true));
            }).start();
        }

        /** Syncs at once when an external folder is chosen; otherwise asks for the folder first. */
        public void handleConfigSyncClick() {
            SharedPreferences prefs = requireContext().getSharedPreferences(PreferenceNames.getSharedPreferencesName(requireContext()), Context.MODE_PRIVATE);
            // A stored tree URI means the external folder was already chosen, so the sync is
            // forced at once.
            if (prefs.getString("config_sync_external_tree_uri", null) != null) {
                runConfigSync(true, false);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Flags from the constant are added to the tree request before it starts.
                intent.addFlags(195);
                startForResult(REQUEST_SYNC_TREE, intent);
            }
        }

        /** The control profiles of database: config id (as text) to name, oldest first. */
        public static LinkedHashMap<String, CharSequence> collectProfiles(ElementDatabase database) {
            // A LinkedHashMap keeps the order in which getIds returns the ids.
            LinkedHashMap<String, CharSequence> profiles = new LinkedHashMap<>();
            for (Long id : database.getIds()) {
                // A profile without a name falls back to "#" plus its id; for example, id 7 gives
                // "#7".
                profiles.put(String.valueOf(id), String.valueOf(database.getValue(id, "config_name", "#" + id)));
            }
            return profiles;
        }

        /** Opens an imported config package with password and stores its settings. */
        public void onPasswordEntered(String pkg, String password) {
            try {
                // The password is stored only after the package has opened and been restored, so a
                // wrong password is never saved.
                new ConfigSyncManager(requireContext()).restore(ConfigSyncExporter.openPackage(pkg, password));
                new ConfigSyncManager(requireContext()).storePassword(password);
                reloadScreen();
                refreshSyncSummary();
            } catch (Exception e) {
                Log.e("ConfigSync", "Failed to import configuration sync package", e);
                // A wrong password or a broken package ends here: the error is logged and a toast
                // is shown.
                DpUtils.showToast(this, R.string.toast_config_sync_import_failed, Toast.LENGTH_LONG);
            }
        }

        /** A stream's text (UTF-8), at most 4 MB. */
        private static String readText(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The stream is read in 8 KB chunks until read returns no bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                // The size is checked after each chunk, so exactly 4 MB passes and up to one more
                // chunk is buffered before the limit throws.
                if (out.size() > 4 * 1024 * 1024) {
                    throw new IOException("Too large");
                }
            }
            // The bytes are always decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri uri = data != null ? data.getData() : null;
            // A cancelled picker, or one that returned no URI, changes nothing.
            if (resultCode != Activity.RESULT_OK || uri == null) {
                return;
            }
            Context context = requireContext();
            try {
                switch (requestCode) {
                    case REQUEST_LOSSLESS_DLL: {
                        File dir = new File(context.getFilesDir(), "framegen");
                        // mkdirs does nothing when the folder exists, and an existing Lossless.dll
                        // is overwritten.
                        dir.mkdirs();
                        File file = new File(dir, "Lossless.dll");
                        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[65536];
                            // The file is copied in 64 KB chunks; both streams are closed by
                            // try-with-resources even when copying fails.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // The probe reports what was staged.
                        String probe = file.length() + " bytes";
                        context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putString("pref_framegen_lossless_dll_staged_path", file.getAbsolutePath())
                                .putString("framegen_lossless_dll_probe_result", probe).apply();
                        // The DispatchTask of kind 15 runs at once, on this thread, with the probe
                        // text.
                        new DispatchTask(this, context, probe, 15).run();
                        break;
                    }
                    case REQUEST_CONFIG_IMPORT: {
                        String pkg;
                        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                            pkg = readText(in);
                        }
                        // A saved password is tried first; otherwise the user is asked, and the
                        // package is opened with what they enter.
                        String saved = ConfigSyncExporter.loadSavedPassword(context);
                        if (saved != null) {
                            onPasswordEntered(pkg, saved);
                        } else {
                            showBackupPasswordDialog(R.string.title_config_sync_backup_password, R.string.message_config_sync_backup_password_external, android.R.string.ok, password -> {
                                onPasswordEntered(pkg, (String) password);
                                return Unit.INSTANCE;
                            });
                        }
                        break;
                    }
                    case REQUEST_SYNC_TREE:
                        // The permission is made persistable, so access to the folder survives app
                        // restarts.
                        context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The folder is stored with the backup password its snapshots are sealed with.
                        showBackupPasswordDialog(R.string.title_config_sync_backup_password, R.string.message_config_sync_backup_password_external, R.string.config_sync_action_save_password, new ResolutionSelectListener(this, 8, uri));
                        break;
                    case REQUEST_CONFIG_EXPORT:
                        // Nothing is written when no export package is waiting.
                        if (pendingExport != null) {
                            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                                out.write(pendingExport.getBytes(StandardCharsets.UTF_8));
                            }
                            // Cleared only after a successful write, so a failed write leaves the
                            // package for another try.
                            pendingExport = null;
                        }
                        break;
                    case REQUEST_PROFILE_IMPORT:
                        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                            // The chosen file is read through readText, so it is capped at 4 MB,
                            // and then imported into the element database.
                            ProfileExportClickListener.importJson(new ElementDatabase(context), readText(in));
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("StreamSettings", "Handling the result of request " + requestCode + " failed", e);
                // Only export failures get the export toast; a failure in any other request,
                // including the DLL copy, shows the import-failed toast.
                DpUtils.showToast(this, requestCode == REQUEST_CONFIG_EXPORT ? R.string.toast_config_sync_export_failed : R.string.toast_config_sync_import_failed, Toast.LENGTH_LONG);
            }
        }

        /** Re-reads the stored values into the preferences of group (null: the whole screen), only key's when key is not null. */
        public void refreshPreferences(SharedPreferences prefs, String key, PreferenceGroup group) {
            // With a null group the whole screen is walked, and each nested group is handled by
            // recursion.
            PreferenceGroup root = group != null ? group : getPreferenceScreen();
            for (int i = 0; root != null && i < root.getPreferenceCount(); i++) {
                Preference p = root.getPreference(i);
                if (p instanceof PreferenceGroup) {
                    refreshPreferences(prefs, key, (PreferenceGroup) p);
                } else if (p.getKey() != null && prefs.contains(p.getKey()) && (key == null || key.equals(p.getKey()))) {
                    // Only list and two-state preferences are refreshed; other kinds keep whatever
                    // they show.
                    if (p instanceof ListPreference) {
                        ((ListPreference) p).setValue(prefs.getString(p.getKey(), null));
                    } else if (p instanceof TwoStatePreference) {
                        ((TwoStatePreference) p).setChecked(prefs.getBoolean(p.getKey(), false));
                    }
                }
            }
        }
    }
}
