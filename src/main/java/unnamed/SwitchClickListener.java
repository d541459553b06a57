/*
 * One click listener shared by many screens. kind, fixed at construction, picks the action, and
 * target and payload are cast to the types that action needs, so pairing a kind with objects of
 * other types fails with ClassCastException on click. Actions include forwarding list item clicks,
 * toggling selections and setting pending pages. Others copy text to the clipboard, post deferred
 * tasks, start or stop an EasyTier network, confirm deletion of games or save a home screen
 * widget's choice. Any kind above 20 takes the widget branch.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.AppView;
import com.limelight.PcView;
import com.limelight.binding.input.advance_setting.superpage.ElementEditText;
import com.limelight.thor.cyberpalm.R;
import com.limelight.widget.WidgetConfigurationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each of 0 to 20 has its own case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
        @Override
        public final void onClick(View view) {
            int kind = this.kind;
            Object payload = this.payload;
            Object target = this.target;
            switch (kind) {
                case 0: {
                    ItemViewHolder holder = (ItemViewHolder) target;
                    ItemAdapter adapter = (ItemAdapter) payload;
                    // A position of -1 means there is none, so the click is ignored, as it is when
                    // no listener is set.
                    int position = holder.position();
                    if (position != -1) {
                        ItemClickListener listener = adapter.clickListener;
                        if (listener != null) {
                            Object item = adapter.items.getItem(position);
                            listener.onItemClick(position, item);
                        }
                    }
                    break;
                }
                case 1: {
                    SettingsPanel ui = (SettingsPanel) target;
                    SettingItem setting = (SettingItem) payload;
                    SettingHandler save = (SettingHandler) ui.onChange;
                    // The handler runs before refresh, so the panel redraws with the setting
                    // already handled.
                    save.handle(setting);
                    ui.refresh();
                    break;
                }
                case 2: {
                    AppView appView = (AppView) target;
                    ScenarioItem scenario = (ScenarioItem) payload;
                    PageNavigator li = appView.pageNavigator;
                    String identifier = scenario.identifier;
                    // Builds a PRIVACY page request for the scenario's identifier; it is only
                    // stored as pendingPage here, not opened.
                    PageRequest page = new PageRequest(PageType.PRIVACY, null, identifier, null, 10);
                    li.pendingPage = page;
                    break;
                }
                case 3: {
                    AppView appView = (AppView) target;
                    PageRequest page = (PageRequest) payload;
                    // Same as kind 2, but with a page request built by the caller.
                    appView.pageNavigator.pendingPage = page;
                    break;
                }
                case 4: {
                    TablePanel table = (TablePanel) target;
                    RowItem row = (RowItem) payload;
                    // The selection is stored before refresh and notifyChanged, so both see the
                    // new value.
                    table.selectedValue = row.value;
                    table.refresh();
                    table.notifyChanged();
                    break;
                }
                case 5: {
                    TablePanel table = (TablePanel) target;
                    ColumnItem column = (ColumnItem) payload;
                    Repository repository = table.repository;
                    // With nothing pending, the repository reloads before the toggle; a second
                    // reload follows only if toggle reports a change.
                    if (repository.pendingCount <= 0) {
                        repository.reload(true);
                    }
                    SelectionStore database = repository.database;
                    if (database.toggle(column, database.selection)) {
                        repository.reload(true);
                    }
                }
                break;
                // Same as kind 5, but on a repository passed in directly.
                case 6: {
                    Repository repository = (Repository) target;
                    ColumnItem column = (ColumnItem) payload;
                    if (repository.pendingCount <= 0) {
                        repository.reload(true);
                    }
                    SelectionStore database = repository.database;
                    if (database.toggle(column, database.selection)) {
                        repository.reload(true);
                    }
                    break;
                }
                // Same as kind 4, but on a repository.
                case 7: {
                    Repository repository = (Repository) target;
                    RowItem row = (RowItem) payload;
                    repository.selectedValue = row.value;
                    repository.refresh();
                    repository.notifyChanged();
                    break;
                }
                case 8: {
                    PlayerPanel ui = (PlayerPanel) target;
                    PlayerRow row = (PlayerRow) payload;
                    ui.select(row.name);
                    break;
                }
                case 9: {
                    DetailsView details = (DetailsView) target;
                    TextView value = (TextView) payload;
                    Activity activity = details.activity;
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label comes from copy_details and the content is the TextView's
                    // current text; a short toast confirms the copy.
                    ClipData clip = ClipData.newPlainText(activity.getString(R.string.copy_details), value.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 10: {
                    ButtonSettingsPage page = (ButtonSettingsPage) target;
                    ButtonOption option = (ButtonOption) payload;
                    // Posts a DeferredTask carrying code 15, the page, the clicked view and the
                    // option to the page's scheduler, so the work runs later rather than inside
                    // the click.
                    DeferredTask task = new DeferredTask(15, page, view, option, false);
                    page.scheduler.post(task);
                    break;
                }
                case 11: {
                    TextSettingsPage page = (TextSettingsPage) target;
                    ElementEditText text = (ElementEditText) payload;
                    // As kind 10, with code 16 and the edited text.
                    DeferredTask task = new DeferredTask(16, page, view, text, false);
                    page.scheduler.post(task);
                    break;
                }
                case 12: {
                    ValueSettingsPage page = (ValueSettingsPage) target;
                    ElementEditText text = (ElementEditText) payload;
                    // As kind 10, with code 17 and the edited text.
                    DeferredTask task = new DeferredTask(17, page, view, text, false);
                    page.scheduler.post(task);
                    break;
                }
                case 13: {
                    EasyTierPanel viewModel = (EasyTierPanel) target;
                    EasyTierController setupState = (EasyTierController) payload;
                    // Acts as a toggle: a running network is stopped; otherwise the config is
                    // validated and started.
                    if (viewModel.state.isRunning()) {
                        Toast.makeText((PcView) setupState.context, R.string.easytier_stopped, Toast.LENGTH_SHORT).show();

                        EasyTierService networkManager = (EasyTierService) setupState.service;
                        // The service may be absent; the state is still replaced with a copy and
                        // the dialog closed.
                        if (networkManager != null) {
                            networkManager.stop();
                        }
                        viewModel.state = EasyTierState.copy(viewModel.state, null, null, null, false, 11);
                        EasyTierDialog dialog = (EasyTierDialog) setupState.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        NetworkConfig address = viewModel.state.config;
                        // validate returns an error string resource id, shown as a long toast, or
                        // null when the config can be applied.
                        Number errorId = EasyTierController.validate(address);
                        if (errorId != null) {
                            int id = errorId.intValue();
                            Toast.makeText((PcView) setupState.context, id, Toast.LENGTH_LONG).show();
                        } else {
                            EasyTierController.applyConfig(setupState, viewModel.state.config, false);
                            PcView activity = (PcView) setupState.activity;
                            // VpnService.prepare returns an Intent when the user must still grant
                            // VPN consent and null when consent is already given; in the null case
                            // onActivityResult is called directly with RESULT_OK and the same
                            // request code 101, so both paths continue in one handler.
                            Intent vpnIntent = VpnService.prepare(activity);
                            if (vpnIntent != null) {
                                activity.startActivityForResult(vpnIntent, 101);
                            } else {
                                activity.onActivityResult(101, Activity.RESULT_OK, null);
                            }
                            // The dialog is dismissed only on this success path; after a
                            // validation error it stays open.
                            EasyTierDialog dialog = (EasyTierDialog) setupState.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                    break;
                }
                case 14: {
                    EasyTierPanel viewModel = (EasyTierPanel) target;
                    NetworkPreset selected = (NetworkPreset) payload;
                    // Replaces the state with a copy holding the chosen preset, redraws it and
                    // scrolls back to the top.
                    viewModel.state = EasyTierState.copy(viewModel.state, selected, null, null, false, 14);
                    viewModel.renderState();
                    viewModel.renderButtons();
                    viewModel.scrollView.smoothScrollTo(0, 0);
                    break;
                }
                case 15: {
                    InstallPanel settings = (InstallPanel) target;
                    InstallItem installation = (InstallItem) payload;
                    settings.select(installation.id);
                    break;
                }
                // Both 16 and 17 just forward the chosen item to a callback held by the panel.
                case 16: {
                    ScreenConfigPanel screenConfig = (ScreenConfigPanel) target;
                    Resolution resolution = (Resolution) payload;
                    ((SelectionCallback) screenConfig.callbacks.onResolution).onSelected(resolution);
                    break;
                }
                case 17: {
                    ScreenConfigPanel screenConfig = (ScreenConfigPanel) target;
                    RefreshRate refreshRate = (RefreshRate) payload;
                    ((SelectionCallback) screenConfig.callbacks.onRefreshRate).onSelected(refreshRate);
                    break;
                }
                case 18: {
                    DeleteDialog chooser = (DeleteDialog) target;
                    EditText input = (EditText) payload;
                    GameCollection databaseConnection = chooser.collection;
                    String text = "DELETE";
                    // Deletion proceeds only when the typed text equals DELETE exactly, case
                    // included; any other text does nothing.
                    if (input.getText().toString().equals(text)) {
                        // The snapshot is taken before any removal, so the membership check is
                        // unaffected by remove calls during the loop; a selected game not in the
                        // collection is skipped.
                        ArrayList<GameItem> gamesToKeep = new ArrayList<>(databaseConnection.items);

                        for (Object o : chooser.selected) {
                            GameItem game = (GameItem) o;
                            if (gamesToKeep.contains(game)) {
                                databaseConnection.remove(game);
                            }
                        }
                        // After the selected games, the pending update is applied and the current
                        // item removed, then a success toast is shown.
                        databaseConnection.apply(chooser.pendingUpdate);
                        databaseConnection.remove(chooser.current);
                        Toast.makeText(chooser.context, R.string.delete_success, Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                case 19: {
                    PcView pcView = (PcView) target;
                    ImageButton pairoptions = (ImageButton) payload;
                    BaseCardAdapter adapter = pcView.pcGridAdapter;
                    if (adapter == null) {
                        // An uninitialized adapter throws here before any state changes; throw
                        // null only marks the path as ending.
                        Intrinsics.throwUninitializedPropertyAccessException("pcGridAdapter");
                        throw null;
                    }
                    boolean pairedChecked = pcView.showUnpairedDevices;
                    // Flips the unpaired filter and refreshes the button; for example, if
                    // showUnpairedDevices was false it becomes true and the unpaired_devices_shown
                    // message appears.
                    pcView.setShowUnpaired(!pairedChecked);
                    pcView.updatePairButton(pairoptions);
                    String message = pcView.getString(!pairedChecked ? R.string.unpaired_devices_shown : R.string.unpaired_devices_hidden);
                    pcView.showMessage(message);
                    break;
                }
                case 20: {
                    CategoryBinding binding = (CategoryBinding) target;
                    Category category = (Category) payload;
                    Future<?> dataGenerator = binding.pendingTask;
                    if (dataGenerator != null) {
                        // Cancels any pending generation task, interrupting it if already running,
                        // before the selection changes.
                        dataGenerator.cancel(true);
                    }
                    int[] selectedArray = category.selectedIds;
                    // Passes a copy, so the binding and the category do not share one array.
                    int[] copy = Arrays.copyOf(selectedArray, selectedArray.length);
                    binding.setSelection(copy);
                    binding.refresh();
                    break;
                }
                default: {
                    WidgetConfigurationActivity activity = (WidgetConfigurationActivity) target;
                    WidgetGame state = (WidgetGame) payload;
                    // Saves the chosen game's uuid and name under keys built from appWidgetId, so
                    // each widget instance has its own entries.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit();

                    String key = FormatUtils.wrapNumber(activity.appWidgetId, "widget_", "_uuid");
                    editor.putString(key, state.uuid);

                    String value = FormatUtils.wrapNumber(activity.appWidgetId, "widget_", "_name");
                    editor.putString(value, state.name);

                    // apply commits the edit in memory at once and writes to disk in the
                    // background, so the update below already sees the new values.
                    editor.apply();

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                    WidgetUpdater.updateWidget(activity, appWidgetManager, activity.appWidgetId);

                    // Makes the grid's collection reload its data.
                    appWidgetManager.notifyAppWidgetViewDataChanged(activity.appWidgetId, R.id.widget_grid);
                    Intent resultValue = new Intent();
                    // Returns RESULT_OK with the widget id to tell the host that configuration
                    // completed, then finishes.
                    resultValue.putExtra("appWidgetId", activity.appWidgetId);
                    activity.setResult(Activity.RESULT_OK, resultValue);

                    activity.finish();
                }
            }
        }
    }
