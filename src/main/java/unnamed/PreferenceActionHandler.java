/*
 * Handles both preference changes and preference clicks for the stream settings fragment, choosing
 * the behaviour by the `caseId` given at construction. The same instance type is registered under
 * many ids. Each id has a branch in one or both switches, and ids without one fall to the
 * `default` branch of that switch. Most branches hand off to methods or tasks on the fragment. The
 * change branches can also inspect shared preferences and files and return false to refuse a
 * value, for example when enabling frame generation without a usable DLL.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.limelight.framegen.FramegenInterceptor;
import com.limelight.preferences.CapabilityDiagnosticActivity;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class PreferenceActionHandler implements PreferenceChangeListener, PreferenceClickListener {
    /**
     * Selects the branch in both switches. For example, 3 runs the DLL picker on click and
     * `applyStringPreference` on change.
     */
    public final int caseId;
    public final StreamSettings.SettingsFragment settings;

    public PreferenceActionHandler(StreamSettings.SettingsFragment fragment, int i) {
        this.caseId = i;
        this.settings = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        StreamSettings.SettingsFragment fragment = this.settings;
        String str = null;
        switch (this.caseId) {
            case 0:
                // The task is posted to the main looper after a 500 ms delay instead of running
                // inside the change callback.
                new Handler(Looper.getMainLooper()).postDelayed(new SettingsTask(fragment, 6), 500L);
                return true;
            case 1:
                Context context = fragment.requireActivity();
                SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                // `getClass()` throws on a null new value before it is cast to a `String`.
                obj.getClass();
                String resolution = (String) obj;
                CharSequence[] resolutionEntries = ((ListPreference) preference).getEntryValues();
                int length = resolutionEntries.length;
                int i = 0;
                // Looks for the chosen value among the first `standardResolutionCount` entry
                // values. For example, with entries [720, 1080, native] and a count of 2, choosing
                // "native" matches at index 2. That fails `i < count`, so the scan runs off the
                // end and shows the dialog.
                while (true) {
                    if (i >= length) {
                        // Value is not one of the standard resolutions
                        ArrayList dialogs = PairingDialog.activeDialogs;
                        Activity activity = fragment.requireActivity();
                        String title = fragment.getResources().getString(R.string.title_native_res_dialog);
                        title.getClass();
                        String message = fragment.getResources().getString(R.string.text_native_res_dialog);
                        message.getClass();
                        BigIntUtil.displayDialog(activity, title, message, false);
                        break;
                    }
                    if (resolution.equals(resolutionEntries[i].toString()) && i < fragment.standardResolutionCount) {
                        break;
                    }
                    i++;
                }
                sharedPreferences.getClass();
                // `str` is still null here, so only the resolution is applied and the fps stays as
                // stored.
                fragment.applyResolutionAndFps(sharedPreferences, resolution, str);
                return true;
            case 2:
                Context context2 = fragment.requireActivity();
                SharedPreferences sharedPreferences2 = context2.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context2), Context.MODE_PRIVATE);
                obj.getClass();
                String fps = (String) obj;
                CharSequence[] fpsEntries = ((ListPreference) preference).getEntryValues();
                // The native-fps dialog appears only when a native option was appended and the
                // chosen value equals the last entry value. The fps is applied either way.
                if (fragment.nativeFpsOptionAdded && Comparisons.areEqual(fpsEntries[fpsEntries.length - 1].toString(), obj)) {
                    ArrayList dialogs2 = PairingDialog.activeDialogs;
                    Activity activity2 = fragment.requireActivity();
                    String title2 = fragment.getResources().getString(R.string.title_native_fps_dialog);
                    title2.getClass();
                    String message2 = fragment.getResources().getString(R.string.text_native_res_dialog);
                    message2.getClass();
                    BigIntUtil.displayDialog(activity2, title2, message2, false);
                }
                sharedPreferences2.getClass();
                // The resolution argument is null, so this call changes only the fps.
                fragment.applyResolutionAndFps(sharedPreferences2, null, fps);
                return true;
            case 3:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 23:
            case 24:
            case 25:
            default:
                // Values that are not strings, such as Booleans from switches, are passed as null.
                fragment.applyStringPreference(obj instanceof String ? (String) obj : null);
                return true;
            case 4:
                // getView() is null until the fragment's view exists; a change before then skips the
                // refresh and is still accepted.
                View view = fragment.getView();
                if (view != null) {
                    view.post(new SettingsTask(fragment, 9));
                }
                return true;
            case 5:
                View view2 = fragment.getView();
                if (view2 != null) {
                    view2.post(new SettingsTask(fragment, 7));
                }
                return true;
            case 6:
                // Only switching on is checked. Switching off is always accepted.
                if (Comparisons.areEqual(obj, Boolean.TRUE)) {
                    Context context3 = fragment.requireContext();
                    SharedPreferences sharedPreferences3 = context3.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context3), Context.MODE_PRIVATE);
                    sharedPreferences3.getClass();
                    String stagedPath = sharedPreferences3.getString("pref_framegen_lossless_dll_staged_path", null);
                    // The staged DLL path counts only if it is non-blank and names an existing
                    // regular file longer than 0 bytes. An empty file or a missing path both leave
                    // `str` null.
                    if (stagedPath != null) {
                        if (StringBlankUtils.isBlank(stagedPath)) {
                            stagedPath = null;
                        }
                        if (stagedPath != null) {
                            File file = new File(stagedPath);
                            if (file.isFile() && file.length() > 0) {
                                str = stagedPath;
                            }
                        }
                    }
                    if (str == null) {
                        Toast.makeText(context3, R.string.toast_framegen_need_lossless_dll, Toast.LENGTH_LONG).show();
                        fragment.promptLosslessDllSelection();
                        // Returning false refuses the new value, so the preference stays off while
                        // the user is prompted to pick a DLL.
                        return false;
                    }
                    FramegenInterceptor.Companion.getClass();
                    // A staged DLL is not enough. The value is also refused when `FramegenConfig`
                    // reports no support.
                    if (!FramegenConfig.isSupported()) {
                        Toast.makeText(context3, R.string.toast_framegen_unavailable, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                return true;
            case 8:
                if (Comparisons.areEqual(obj, Boolean.TRUE)) {
                    Object lock = UpdateChecker.lock;
                    Context context5 = fragment.requireContext();
                    // When enabled, the due-check is posted to the main looper rather than run
                    // inside the change callback.
                    new Handler(Looper.getMainLooper()).post(() -> UpdateChecker.checkIfDue(context5));
                }
                return true;
            case 21:
                if (Comparisons.areEqual(obj, Boolean.TRUE)) {
                    Context context4 = fragment.requireContext();
                    SharedPreferences sharedPreferences4 = context4.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context4), Context.MODE_PRIVATE);
                    sharedPreferences4.getClass();
                    String stagedPath2 = sharedPreferences4.getString("pref_framegen_lossless_dll_staged_path", null);
                    if (stagedPath2 != null) {
                        if (StringBlankUtils.isBlank(stagedPath2)) {
                            stagedPath2 = null;
                        }
                        if (stagedPath2 != null) {
                            File file2 = new File(stagedPath2);
                            if (file2.isFile() && file2.length() > 0) {
                                str = stagedPath2;
                            }
                        }
                    }
                    if (str == null) {
                        Toast.makeText(context4, R.string.toast_framegen_need_lossless_dll, Toast.LENGTH_LONG).show();
                        fragment.promptLosslessDllSelection();
                        return false;
                    }
                    FramegenInterceptor.Companion.getClass();
                    if (!FramegenConfig.isSupported()) {
                        Toast.makeText(context4, R.string.toast_framegen_unavailable, Toast.LENGTH_LONG).show();
                        return false;
                    }
                    // This branch runs the same checks as case 6, then also shows a warning toast
                    // before accepting.
                    Toast.makeText(context4, R.string.toast_framegen_enabled_warning, Toast.LENGTH_LONG).show();
                }
                return true;
        }
    }

    /**
     * Click ids map to different actions than change ids. For example, 4, 5, 6, 8, 21 and 22 all
     * fall to `default` and open the diagnostic activity.
     */
    @Override
    public void onPreferenceClick(Preference preference) {
        String result;
        StreamSettings.SettingsFragment fragment = this.settings;
        switch (this.caseId) {
            case 3:
                Context context = fragment.requireContext();
                FramegenInterceptor.Companion.getClass();
                // The picker dialog opens only when frame generation is supported. Its positive
                // button hands off to `SettingsDialogClickListener` with case 2.
                if (!FramegenConfig.isSupported()) {
                    Toast.makeText(context, R.string.toast_framegen_unavailable, Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppDialogStyle).setTitle(R.string.title_framegen_pick_lossless_dll).setMessage(R.string.message_framegen_lossless_dll_source).setPositiveButton(R.string.action_framegen_select_lossless_dll, new SettingsDialogClickListener(fragment, 2)).setNegativeButton(android.R.string.cancel, null);
                    builder.getClass();
                    fragment.showDialogBuilder(builder);
                }
                return;
            case 4:
            case 5:
            case 6:
            case 8:
            case 21:
            case 22:
            default:
                Intent intent = new Intent(fragment.requireActivity(), CapabilityDiagnosticActivity.class);
                fragment.startActivity(intent);
                return;
            case 7:
                Preference statusPreference = fragment.findPreference("update_status");
                if (statusPreference != null) {
                    // The summary is set to "checking" before the check starts, so the callback
                    // can replace it with the result.
                    statusPreference.setSummary(fragment.getString(R.string.update_status_checking));
                }
                Object lock = UpdateChecker.lock;
                UpdateChecker.checkForUpdates(fragment.requireContext(), new SettingsCallback(fragment, 2));
                return;
            case 9:
                Context context2 = fragment.requireContext();
                FramegenInterceptor.Companion.getClass();
                if (FramegenConfig.isSupported()) {
                    // The self-test runs only when supported. Otherwise the toast shows the
                    // unavailable text in the same result format.
                    result = new FramegenInterceptor().selfTest();
                } else {
                    result = context2.getString(R.string.toast_framegen_unavailable);
                    result.getClass();
                }
                Toast.makeText(context2, context2.getString(R.string.toast_framegen_selftest_result, result), Toast.LENGTH_LONG).show();
                return;
            case 10:
                StreamSettings.SettingsFragment.openSection(fragment, "network");
                return;
            case 11:
                StreamSettings.SettingsFragment.openSection(fragment, "panel_preview");
                return;
            case 12:
                StreamSettings.SettingsFragment.openSection(fragment, "restore_session");
                return;
            case 13:
                fragment.runSceneAction("apply_scene");
                return;
            case 14:
                fragment.runSceneAction("save_scene");
                return;
            case 15:
                Context context3 = fragment.requireContext();
                ConfigSyncManager store = new ConfigSyncManager(context3);
                // A saved password leads straight to an export, and the built package waits in
                // `pendingExport` for `startExport`. If there is no password, the package is null,
                // or the build throws, the code falls through to the password dialog.
                try {
                    String password = ConfigSyncExporter.loadSavedPassword(context3);
                    String payload = password != null ? ConfigSyncExporter.buildPackage(store.snapshot(), password) : null;
                    if (payload != null) {
                        fragment.pendingExport = payload;
                        fragment.startExport();
                        return;
                    }
                } catch (Exception e) {
                    Log.w("ConfigSync", "Failed to export with saved backup password", e);
                }
                fragment.showBackupPasswordDialog(R.string.title_config_sync_export, R.string.message_config_sync_backup_password_export, R.string.config_sync_action_export, new ResolutionSelectListener(store, 9, fragment));
                return;
            case 16:
                Intent importIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                importIntent.addCategory("android.intent.category.OPENABLE");
                importIntent.setType("*/*");
                importIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/json", "text/json", "text/plain", "application/octet-stream"});
                // Request code 6 lets the fragment tell this config import result apart from the
                // tree pick (7) and the share import (9).
                fragment.startForResult(6, importIntent);
                return;
            case 17:
                fragment.runConfigSync(true, false);
                return;
            case 18:
                Intent treeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                treeIntent.addFlags(195);
                fragment.startForResult(7, treeIntent);
                return;
            case 19:
                fragment.showBackupPasswordDialog(R.string.title_config_sync_backup_password, R.string.message_config_sync_backup_password_external, R.string.config_sync_action_save_password, new SettingsCallback(fragment, 0));
                return;
            case 20:
                fragment.handleConfigSyncClick();
                return;
            case 23:
                ElementDatabase database = new ElementDatabase(fragment.requireContext());
                LinkedHashMap profiles = StreamSettings.SettingsFragment.collectProfiles(database);
                // An empty profile map shows a toast and no dialog.
                if (profiles.isEmpty()) {
                    DpUtils.showToast(fragment, R.string.crown_config_no_profiles, 0);
                } else {
                    // Keys and labels come from the same `LinkedHashMap`, so both arrays follow
                    // insertion order. A list position in the dialog indexes the matching key.
                    String[] profileKeys = (String[]) profiles.keySet().toArray(new String[0]);
                    CharSequence[] profileLabels = (CharSequence[]) profiles.values().toArray(new CharSequence[0]);
                    AlertDialog.Builder items = new AlertDialog.Builder(fragment.requireActivity(), R.style.AppDialogStyle).setTitle(R.string.crown_share_action_export).setItems(profileLabels, new ProfileExportClickListener(profileKeys, profiles, database, fragment));
                    items.getClass();
                    AlertDialog exportDialog = items.create();
                    exportDialog.getClass();
                    fragment.showDialog(exportDialog, true);
                }
                return;
            case 24:
                Intent shareIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                shareIntent.addCategory("android.intent.category.OPENABLE");
                shareIntent.setType("*/*");
                shareIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/json", "text/json", "text/plain", "application/octet-stream"});
                fragment.startForResult(9, shareIntent);
                return;
            case 25:
                EditText editText = new EditText(fragment.requireContext());
                editText.setInputType(17);
                editText.setSingleLine(true);
                editText.setHint(fragment.getString(R.string.hint_crown_share_import_url));
                LinearLayout linearLayout = new LinearLayout(fragment.requireContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // 24dp horizontal padding
                int padding = (int) (24.0f * linearLayout.getResources().getDisplayMetrics().density);
                linearLayout.setPadding(padding, 0, padding, 0);
                linearLayout.addView(editText);
                AlertDialog importDialog = new AlertDialog.Builder(fragment.requireActivity(), R.style.AppDialogStyle).setTitle(R.string.crown_share_action_import_url).setMessage(R.string.message_crown_share_import_url).setView(linearLayout).setPositiveButton(R.string.crown_share_action_import, null).setNegativeButton(android.R.string.cancel, null).create();
                // The positive button is created without a click listener. The show listener
                // receives the dialog, the input field and the fragment.
                importDialog.setOnShowListener(new ImportUrlShowListener(importDialog, editText, fragment));
                fragment.showDialog(importDialog, false);
                return;
        }
    }
}
