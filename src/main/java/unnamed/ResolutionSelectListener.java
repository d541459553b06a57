/*
 * One callback type serving eleven behaviours. kind, fixed at construction, picks the case; first
 * and second are the values captured for that case, and arg is the value passed to invoke. Each
 * case casts them to the types it expects, so a wrong pairing fails with ClassCastException. Cases
 * either update UI state directly or hand results to a handler or the UI thread through
 * DispatchTask, and invoke always returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.preference.ListPreference;

import com.limelight.AppView;
import com.limelight.Game;
import com.limelight.preferences.CapabilityDiagnosticActivity;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.List;

public final class ResolutionSelectListener implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResolutionSelectListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ArrayList displays = (ArrayList) first;
                AppView appView = (AppView) second;
                DisplayEntry displayEntry = (DisplayEntry) arg;
                // displayId is the chosen entry's own index, and it is reused below for the
                // handoff rather than the matching candidate's index.
                int displayId = displayEntry.index;
                int count = displays.size();
                int index = 0;
                int position = 0;
                // Linear search for the chosen display. A pair matches by stableId when both sides
                // have one, otherwise by index, and index ends at the match position or -1. For
                // stableIds [5, 7] and a chosen stableId 7, the first entry misses, index becomes
                // 1, the second matches, and button 212401 is checked.
                while (true) {
                    if (position >= count) {
                        index = -1;
                        break;
                    }
                    DisplayEntry candidate = (DisplayEntry) displays.get(position);
                    position++;
                    Long stableId = displayEntry.stableId;
                    boolean matches;
                    if (stableId != null && candidate.stableId != null) {
                        matches = stableId.equals(candidate.stableId);
                    } else {
                        matches = displayId == candidate.index;
                    }
                    if (matches) {
                        break;
                    }
                    index++;
                }
                // When no entry matches, nothing changes: the handoff and the radio selection stay
                // as they were.
                if (index >= 0) {
                    appView.displayTarget.handoff = new CyberBaseHandoff(DisplayKind.PHYSICAL, Integer.valueOf(displayId), null, displayEntry.stableId, 4);
                    RadioGroup radioGroup = appView.displayRadioGroup;
                    if (radioGroup != null) {
                        // radio button ids are offset by 212400 from the display's list position
                        radioGroup.check(index + 212400);
                    } else {
                        // A null radio group throws here instead of skipping the selection.
                        Comparisons.throwUninitialized("displayRadioGroup");
                        throw null;
                    }
                }
                return unit;
            case 1:
                ArrayList items = (ArrayList) first;
                CapabilityDiagnosticActivity activity = (CapabilityDiagnosticActivity) second;
                LazyItemsScope scope = (LazyItemsScope) arg;
                // Registers all rows as one interval in the lazy list, with keys from
                // IndexedListFunction over the items and rows from DiagnosticRowContent.
                int itemCount = items.size();
                IndexedListFunction keyFunction = new IndexedListFunction(0, items);
                DiagnosticRowContent itemContent = new DiagnosticRowContent(items, activity);
                ComposableFunction content = new ComposableFunction(-632812321, true, itemContent);
                IntervalList intervals = scope.intervals;
                ItemProvider provider = new ItemProvider(keyFunction, 13, content);
                if (itemCount < 0) {
                    ArgumentFailure.throwIllegalArgument("size should be >=0");
                }
                // An empty list adds no interval. Otherwise the interval starts at the current
                // total, e.g. a total of 10 and 3 items gives start 10 and a new total of 13.
                if (itemCount != 0) {
                    int start = intervals.totalSize;
                    IndexRange interval = new IndexRange(start, itemCount, provider);
                    intervals.totalSize += itemCount;
                    intervals.entries.add(interval);
                }
                return unit;
            case 2:
                FocusHelper focusHelper = (FocusHelper) first;
                Callback callback = (Callback) second;
                // A FailureResult passes through unchanged; any other value must be a StatusReply
                // and is copied into a StatusInfo.
                Object statusResult = ((ResultUtils) arg).value;
                if (!(statusResult instanceof FailureResult)) {
                    StatusReply statusReply = (StatusReply) statusResult;
                    statusResult = new StatusInfo(statusReply.available, statusReply.active, statusReply.code, statusReply.subCode, statusReply.message);
                }
                // Posting to the helper's handler makes the callback run on that handler's thread,
                // not the caller's.
                focusHelper.handler.post(new DispatchTask(focusHelper, callback, statusResult, 1));
                return unit;
            case 3:
                FocusHelper detailHelper = (FocusHelper) first;
                TaggedCallback taggedCallback = (TaggedCallback) second;
                // Same flow as kind 2, but for detail replies, which become DetailInfo and go to
                // the tagged callback.
                Object detailResult = ((ResultUtils) arg).value;
                if (!(detailResult instanceof FailureResult)) {
                    DetailReply detailReply = (DetailReply) detailResult;
                    detailHelper.getClass();
                    detailResult = new DetailInfo(detailReply.available, detailReply.active, detailReply.supported, detailReply.name, detailReply.items, detailReply.code, detailReply.subCode);
                }
                detailHelper.handler.post(new DispatchTask(detailHelper, taggedCallback, detailResult, 1));
                return unit;
            case 4:
                Game game = (Game) first;
                ConnectionInfo connectionInfo = (ConnectionInfo) second;
                KeyboardLauncherConfig config = (KeyboardLauncherConfig) arg;
                // getClass() throws NullPointerException for a null config before any state
                // changes.
                config.getClass();
                // The config is dropped if its connection is no longer the current one, or if it
                // arrives after the stream stopped or while the activity is finishing or
                // destroyed.
                if (game.currentConnection == connectionInfo && game.streamActive && !game.isFinishing() && !game.isDestroyed()) {
                    boolean enabled = config.enabled;
                    boolean configFailed = config.configFailed;
                    // Keys are shown only when the config is enabled, not suppressed and not
                    // failed; otherwise the key list is emptied.
                    boolean launcherEnabled = enabled && !config.suppressed && !configFailed;
                    game.keyboardLauncherEnabled = launcherEnabled;
                    List keys;
                    if (launcherEnabled) {
                        ArrayList bindings = new ArrayList();
                        for (LauncherBinding key : (Iterable<LauncherBinding>) (Iterable) config.keys) {
                            // Keeps only numbers 1 to 12: a leading F, if present, is removed and
                            // the rest is parsed in base 10. So F5 gives 5, while F13, F0 or text
                            // that does not parse gives no binding and is skipped.
                            Integer number = StringPrefixUtils.toIntOrNull(10, StringBlankUtils.removePrefix(key.key, "F"));
                            FunctionKeyBinding binding = null;
                            if (number != null) {
                                int intValue = number.intValue();
                                if (!(1 > intValue || intValue >= 13)) {
                                    String label = key.name;
                                    // A blank name falls back to the raw key text as the label.
                                    if (StringBlankUtils.isBlank(label)) {
                                        label = key.key;
                                    }
                                    binding = new FunctionKeyBinding(intValue, label, key.bundle, key.icon);
                                }
                            }
                            if (binding != null) {
                                bindings.add(binding);
                            }
                        }
                        keys = bindings;
                    } else {
                        keys = EmptyCollection.INSTANCE;
                    }
                    game.keyboardLauncherKeys = keys;
                    // The launcher is refreshed after both fields are set, so it sees the new
                    // enabled state and keys together.
                    game.refreshKeyboardLauncher();
                    // The failure toast appears once per configStamp, so repeated deliveries of
                    // the same failed config stay silent.
                    if (configFailed && game.lastConfigFailureStamp != config.configStamp) {
                        game.lastConfigFailureStamp = config.configStamp;
                        Toast.makeText(game, game.getString(R.string.keyboard_launcher_config_failure), Toast.LENGTH_LONG).show();
                    }
                }
                return unit;
            case 5:
                // Kind 5 moves an orientation-sync result (the panel state) onto the UI thread,
                // where it applies only while its token is still the game's current one.
                Game gameActivity = (Game) first;
                SessionToken sink = (SessionToken) second;
                Resolution event = (Resolution) arg;
                // A null event throws here, before anything is posted.
                event.getClass();
                gameActivity.runOnUiThread(new DispatchTask(gameActivity, sink, event, 9));
                return unit;
            case 6:
                SecondScreenPanel secondScreenPanel = (SecondScreenPanel) first;
                SecondScreenController secondScreenController = (SecondScreenController) second;
                DisplayEntry selectedDisplay = (DisplayEntry) arg;
                selectedDisplay.getClass();
                // While the keyboard is usable, switching to a display whose kind is not "v" (in
                // any case) is refused with a toast.
                if (secondScreenPanel.isKeyboardUsable() && !selectedDisplay.kind.equalsIgnoreCase("v")) {
                    Toast.makeText(secondScreenController.activity, R.string.ssk_display_switch_locked_privacy, Toast.LENGTH_SHORT).show();
                } else if (!secondScreenPanel.ready && secondScreenPanel.canSwitchTo(selectedDisplay)) {
                    // Otherwise the switch happens only when the panel is not ready and reports
                    // that it can switch to that display.
                    secondScreenPanel.navigateToMode(selectedDisplay);
                }
                return unit;
            case 7:
                ListPreference listPreference = (ListPreference) first;
                StreamSettings streamSettings = (StreamSettings) second;
                int selectedValue = (Integer) arg;
                // The selected number is stored as its decimal text, e.g. 60 becomes "60", and
                // only if the change listener accepts it.
                String valueText = String.valueOf(selectedValue);
                if (listPreference.callChangeListener(valueText)) {
                    listPreference.setValue(valueText);
                }
                // Settings reload even when the listener rejects the value.
                streamSettings.reloadSettings();
                return unit;
            case 8:
                StreamSettings.SettingsFragment settingsFragment = (StreamSettings.SettingsFragment) first;
                Uri treeUri = (Uri) second;
                String password = (String) arg;
                password.getClass();
                // If the password cannot be stored, a toast is shown and neither the preferences
                // nor the sync change.
                if (!new ConfigSyncManager(settingsFragment.requireContext()).storePassword(password)) {
                    DpUtils.showToast(settingsFragment, R.string.toast_config_sync_password_unavailable, 1);
                } else {
                    Context context = settingsFragment.requireContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                    // Saves the chosen tree URI and turns on auto snapshot, external snapshot and
                    // background sync together, in the preferences file named by PreferenceNames.
                    SharedPreferences.Editor editor = sharedPreferences.edit().putString("config_sync_external_tree_uri", treeUri.toString()).putBoolean("checkbox_config_sync_auto_snapshot", true).putBoolean("checkbox_config_sync_external_snapshot", true).putBoolean("checkbox_config_sync_background_sync", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the sync started below already sees these values.
                    editor.apply();
                    Toast.makeText(settingsFragment.getActivity(), R.string.toast_config_sync_password_saved, Toast.LENGTH_SHORT).show();
                    settingsFragment.refreshSyncSummary();
                    settingsFragment.runConfigSync(true, false);
                }
                return unit;
            case 9:
                ConfigSyncManager syncManager = (ConfigSyncManager) first;
                StreamSettings.SettingsFragment exportFragment = (StreamSettings.SettingsFragment) second;
                String exportPassword = (String) arg;
                exportPassword.getClass();
                // The package is built from a fresh snapshot with the entered password and kept in
                // pendingExport before startExport runs.
                try {
                    syncManager.storePassword(exportPassword);
                    exportFragment.refreshSyncSummary();
                    exportFragment.pendingExport = ConfigSyncExporter.buildPackage(syncManager.snapshot(), exportPassword);
                    exportFragment.startExport();
                } catch (Exception e) {
                    // Any failure in storing, snapshotting, building or starting the export is
                    // logged and reported by toast instead of propagating.
                    Log.e("ConfigSync", "Failed to export configuration sync package", e);
                    DpUtils.showToast(exportFragment, R.string.toast_config_sync_export_failed, 1);
                }
                return unit;
            // Any other kind forwards the captured second value and arg as the two strings for
            // onPasswordEntered.
            default:
                ((StreamSettings.SettingsFragment) first).onPasswordEntered((String) second, (String) arg);
                return unit;
        }
    }
}
