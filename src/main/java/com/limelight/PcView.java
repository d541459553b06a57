package com.limelight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.computers.ComputerManagerService;
import com.limelight.preferences.AddComputerManually;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AnimatedOverlay;
import unnamed.AppDispatchers;
import unnamed.BaseCardAdapter;
import unnamed.CachedUpdate;
import unnamed.Callback;
import unnamed.CardUtils;
import unnamed.ComposeRuntime;
import unnamed.ComputerActionItem;
import unnamed.ComputerDetails;
import unnamed.ComputerManagerBinder;
import unnamed.CoroutineScope2;
import unnamed.CoroutineUtils;
import unnamed.DetailsView;
import unnamed.DialogClickListener;
import unnamed.DialogStyleUtil;
import unnamed.DismissRequest;
import unnamed.DispatchTask;
import unnamed.EasyTierController;
import unnamed.HostState;
import unnamed.InsetsListener;
import unnamed.IperfController;
import unnamed.ItemClickDispatcher;
import unnamed.JobFactory;
import unnamed.LayoutChangeListener;
import unnamed.NvHttpClient;
import unnamed.PairListener;
import unnamed.PairingCheckContinuation;
import unnamed.PairingState;
import unnamed.PairingTask;
import unnamed.PcGridAdapter;
import unnamed.PcListItem;
import unnamed.PcViewInsetsListener;
import unnamed.PcViewRefreshRunnable;
import unnamed.PreferenceNames;
import unnamed.RequestKind;
import unnamed.ServiceConnectionHandler;
import unnamed.StreamSettings2;
import unnamed.SwitchClickListener;
import unnamed.TaskRunner;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.ThemeLoader;
import unnamed.TimeoutConfig;
import unnamed.Unit;
import unnamed.UpdateChecker;
import unnamed.UpdateFound;
import unnamed.UpdateManifest;
import unnamed.VariantHolder;

/** The launcher: the hosts that ComputerManagerService knows, as cards. */
public class PcView extends Activity {
    public static final int classMarker = 0;
    public ComputerManagerService service;
    public BaseCardAdapter pcGridAdapter;
    public boolean showUnpairedDevices;
    /** Host reports reach the cards in the order they were made (runOnUiThread would let one from the main thread jump the queue). */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    public Runnable vpnGrantedAction;
    public AlertDialog pairingDialog;
    /** The navigation bar's height under the grid, from the window insets. */
    public int bottomInset;
    private SharedPreferences prefs;
    /** The manager binder, when bound through ServiceConnectionHandler (kind 5). */
    public ComputerManagerBinder managerBinder;
    public final CoroutineScope2 scope = CoroutineUtils.createScope(ComposeRuntime.plus(JobFactory.supervisorJob(), AppDispatchers.main));

    /** Takes the service from managerBinder: host updates go to the cards, and polling starts. */
    public void onBinderReady() {
        service = managerBinder.service;
        // Reports can come from any thread; posting each to the main looper makes updateComputer
        // run on the UI thread, in the order the reports arrived.
        service.listener = (computer, removed) -> uiHandler.post(() -> updateComputer(computer, removed));
        // The listener is set before polling starts, so the first reports already reach the cards.
        service.startPolling();
        if (splash != null) {
            // The splash leaves once the host list can fill: brought to the front, then faded out (TaskRunner 11).
            DismissRequest dismiss = new DismissRequest(0, splash);
            dismiss.overlay = (AnimatedOverlay) splash::getSplashContainer;
            splash.getSplashContainer().postOnAnimation(new TaskRunner(dismiss, 11, null));
            // Cleared so that a second onBinderReady does not dismiss the splash again.
            splash = null;
        }
    }

    /** The launch splash (splash_screen_view) over the list until the manager service is bound. */
    public VariantHolder splash;

    private final ServiceConnection serviceConnection = new ServiceConnectionHandler(5, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_view);
        splash = new VariantHolder(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(splash.getSplashContainer());
        prefs = getSharedPreferences(PreferenceNames.getSharedPreferencesName(this), MODE_PRIVATE);
        // Unpaired hosts are shown when the preference has never been written.
        showUnpairedDevices = prefs.getBoolean("show_unpaired_devices", true);
        PcGridAdapter cards = new PcGridAdapter(this, new StreamSettings2());
        // One listener serves both taps and long presses on a card.
        cards.clickListener = cards.longClickListener = new PcViewInsetsListener(this);
        pcGridAdapter = cards;
        GridView grid = findViewById(R.id.pcGridView);
        setupGrid(grid);
        findViewById(R.id.manuallyAddPc).setOnClickListener(v -> onAddItemClicked());
        ImageButton pairOptions = findViewById(R.id.pairOptionsButton);
        pairOptions.setOnClickListener(new SwitchClickListener(this, 19, pairOptions));
        updatePairButton(pairOptions);
        findViewById(R.id.settingsButton).setOnClickListener(v -> startActivity(new Intent(this, StreamSettings.class)));
        findViewById(R.id.easyTierButton).setOnClickListener(v -> EasyTierController.showPanel(this));
        // BIND_AUTO_CREATE starts the service if it is not running. The connection is unbound in
        // onDestroy.
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    /** Told of each update check's result (PostRunnable 12) while the launcher is shown; a found update is offered. */
    public final Callback updateListener = result -> {
        if (result instanceof UpdateFound) {
            showUpdatePrompt(((UpdateFound) result).manifest);
        }
        return Unit.INSTANCE;
    };

    /** Offers the update that a verified check found, with its netdisk button (DialogClickListener 0). */
    public void showUpdatePrompt(UpdateManifest found) {
        CachedUpdate update = new CachedUpdate(found.packageName, found.versionCode, found.versionName, found.downloadPage,
                found.minSdk, found.size, found.sha256, found.apkUrls);
        AlertDialog prompt = new AlertDialog.Builder(this).setMessage(getString(R.string.update_status_available, update.versionName,
                        update.versionCode, getString(R.string.update_edition_thor)))
                .setPositiveButton(R.string.update_stage_download, new DialogClickListener(this, 0, update))
                .setNegativeButton(android.R.string.cancel, null).show();
        // Styled after show(), once the dialog's views and buttons exist.
        DialogStyleUtil.styleDialog(prompt, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and added again in onResume, so a result that arrives while another screen
        // is in front shows no prompt.
        UpdateChecker.listeners.remove(updateListener);
    }

    /** The chosen palette shows on start and on each return (from the settings): window, title, buttons and cards (ThemeDrawables). */
    @Override
    protected void onResume() {
        super.onResume();
        // A due update check (at the app's start, then at most daily) starts once the launcher listens for its result.
        UpdateChecker.listeners.add(updateListener);
        // The listener is added before the check, so a check that finishes at once still reaches
        // it.
        UpdateChecker.checkIfDue(this);
        ThemeColors colors = ThemeLoader.load(this);
        PcGridAdapter cards = (PcGridAdapter) pcGridAdapter;
        // This compares references. The theme and the card redraw are rebuilt only when the loader
        // returns a different colors object.
        if (cards.theme.colors != colors) {
            cards.theme = new ThemeConfig(colors, getResources().getDisplayMetrics().density);
            cards.notifyDataSetChanged();
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(colors.voidBackground));
        ((TextView) findViewById(R.id.pcViewTitle)).setTextColor(colors.textPrimary);
        for (int id : new int[]{R.id.manuallyAddPc, R.id.pairOptionsButton, R.id.settingsButton, R.id.easyTierButton}) {
            View button = findViewById(id);
            // Each button gets a new background built from the theme that may have just been
            // replaced above.
            button.setBackground(cards.theme.drawables.buildStateBackground());
            if (button instanceof Button) {
                ((Button) button).setTextColor(colors.textPrimary);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (service != null) {
            // Cleared before unbinding, so no new host reports are posted to this activity.
            // Runnables already queued on uiHandler still run.
            service.listener = null;
        }
        unbindService(serviceConnection);
        ((PcGridAdapter) pcGridAdapter).released = true;
        ((PcGridAdapter) pcGridAdapter).cancelAll(true);
        // A running network test ends with the launcher (its dialog's dismiss listener).
        if (networkTest != null) {
            networkTest.dialog.dismiss();
        }
        // Ends every coroutine launched in scope.
        CoroutineUtils.cancel(scope, null);
    }

    /** Binds the host cards to the grid; a tap opens that host. */
    public void setupGrid(GridView grid) {
        grid.setAdapter(pcGridAdapter);
        grid.setOnApplyWindowInsetsListener(new InsetsListener(grid, new PcViewInsetsListener(this)));
        grid.setOnItemClickListener(new ItemClickDispatcher(1, this));
        grid.addOnLayoutChangeListener(new LayoutChangeListener(5, this));
    }

    /** Hiding unpaired devices persists in the app's preferences. */
    public void setShowUnpaired(boolean show) {
        // Only a change reaches the adapter. Setting the same value again does nothing.
        if (showUnpairedDevices != show) {
            showUnpairedDevices = show;
            ((PcGridAdapter) pcGridAdapter).setShowUnpaired(show);
        }
    }

    /** The pair-options button shows as selected while unpaired hosts are shown. */
    public void updatePairButton(ImageButton button) {
        button.setSelected(showUnpairedDevices);
        // When unpaired hosts are hidden, the button is dimmed to 60% opacity.
        button.setAlpha(showUnpairedDevices ? 1f : 0.6f);
    }

    /** Request 101 is the VPN permission asked before starting EasyTier; granted, vpnGrantedAction runs. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the permission is denied or cancelled, nothing runs.
        if (requestCode == 101 && resultCode == RESULT_OK && vpnGrantedAction != null) {
            vpnGrantedAction.run();
        }
    }

    /**
     * Replaces the card of the host with the same UUID, or drops it when removed is true. Only the
     * first match is removed, and the updated card goes to the end of the list. A stored host
     * whose UUID is null never matches, so a report for that host adds another card.
     */
    public void updateComputer(ComputerDetails computer, boolean removed) {
        ArrayList items = pcGridAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ComputerDetails known = ((PcListItem) items.get(i)).details;
            if (known != null && known.uuid != null && known.uuid.equals(computer.uuid)) {
                items.remove(i);
                break;
            }
        }
        // A removal for a host that had no card changes nothing but causes a redraw.
        if (!removed) {
            items.add(new PcListItem(computer));
        }
        pcGridAdapter.notifyDataSetChanged();
    }

    /** Add item → add screen; offline or unknown host → notice; unpaired → pairing; paired → app list. */
    public void onCardClicked(PcListItem item) {
        // The add item is handled before item.details is read.
        if (CardUtils.isAddItem(item)) {
            onAddItemClicked();
            return;
        }
        ComputerDetails details = item.details;
        // UNKNOWN counts as offline. A host has to have answered before pairing or the app list is
        // offered.
        if (details.state == HostState.UNKNOWN || details.state == HostState.OFFLINE) {
            onOfflineComputerClicked(item);
        } else if (details.pairState != PairingState.PAIRED) {
            doPair(details);
        } else {
            openAppList(details);
        }
    }

    /** Keeps the grid's last row above the navigation bar. */
    public void updateGridView(GridView grid) {
        grid.setClipToPadding(false);
        // With clipToPadding off, the last row scrolls up out of the bottom padding instead of
        // being cut at its edge.
        grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(), bottomInset);
    }

    /** Rebinds the card at index; while the grid has not laid it out yet, tries again a little later (three attempts). */
    public void refresh(int index, int attempt) {
        GridView grid = findViewById(R.id.pcGridView);
        // index is an adapter position, and getChildAt counts only visible children. Example:
        // index 7 with first visible position 4 is child 3.
        View card = grid.getChildAt(index - grid.getFirstVisiblePosition());
        // The index must also still be inside the adapter, which may have shrunk since the refresh
        // was asked for.
        if (card != null && index < pcGridAdapter.getCount()) {
            pcGridAdapter.getView(index, card, grid);
        } else if (attempt < 3) {
            // A retry is scheduled only while attempt is below 3, each 100 ms after the last.
            grid.postDelayed(new PcViewRefreshRunnable(this, index, attempt), 100);
        }
    }

    /** The network test dialog that the card menu opened last (iperf3 against the host). */
    public IperfController networkTest;

    /** The card menu: app list or pairing (online hosts), details, delete. */
    public void showPcMenu(ComputerDetails computer, View anchor) {
        ArrayList<ComputerActionItem> actions = new ArrayList<>();
        if (computer.state == HostState.ONLINE) {
            // Order 1 is the main action, 2 the tools and 3 delete, so delete sorts last in the
            // menu.
            actions.add(computer.pairState == PairingState.PAIRED ? new ComputerActionItem(1, 1, R.string.pcview_menu_app_list)
                    : new ComputerActionItem(2, 1, R.string.pcview_menu_pair_pc));
        }
        // Needs an online, paired host whose osType, trimmed and compared without case, is
        // "macos". For example, " macOS" matches.
        if (computer.state == HostState.ONLINE && computer.pairState == PairingState.PAIRED && computer.osType != null
                && computer.osType.trim().equalsIgnoreCase("macos")) {
            actions.add(new ComputerActionItem(5, 2, R.string.pcview_menu_terminal));
        }
        if (computer.state == HostState.ONLINE && computer.pairState == PairingState.PAIRED) {
            actions.add(new ComputerActionItem(6, 2, R.string.pcview_menu_sleep));
        }
        if (computer.state == HostState.ONLINE && computer.activeAddress != null) {
            actions.add(new ComputerActionItem(7, 2, R.string.pcview_menu_web_ui));
        }
        // Needs only an address, so the test is also offered for hosts that are not online.
        if (computer.activeAddress != null) {
            actions.add(new ComputerActionItem(8, 2, R.string.pcview_menu_network_test));
        }
        if (computer.state == HostState.ONLINE && computer.pairState == PairingState.PAIRED && computer.supportsCyber()) {
            actions.add(new ComputerActionItem(9, 2, R.string.pcview_menu_display_mode));
        }
        // Details and delete are always offered.
        actions.add(new ComputerActionItem(3, 2, R.string.pcview_menu_details));
        actions.add(new ComputerActionItem(4, 3, R.string.pcview_menu_delete_pc));
        PopupMenu menu = new PopupMenu(this, anchor);
        for (ComputerActionItem action : actions) {
            menu.getMenu().add(0, action.itemId, action.order, action.titleRes);
        }
        menu.setOnMenuItemClickListener(item -> {
            // These ids must match the ids given to ComputerActionItem above.
            switch (item.getItemId()) {
                case 1:
                    openAppList(computer);
                    return true;
                case 2:
                    doPair(computer);
                    return true;
                case 3:
                    AlertDialog details = new AlertDialog.Builder(this).setTitle(computer.name).setMessage(detailsText(computer))
                            .setPositiveButton(android.R.string.ok, null).setNeutralButton(R.string.copy_details, null).show();
                    // The listener is set after show(), replacing the default one that would close
                    // the dialog. Copying leaves the dialog open.
                    details.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                            new SwitchClickListener(new DetailsView(this), 9, details.findViewById(android.R.id.message)));
                    return true;
                case 4:
                    // service is null until the binder is ready, and until then delete does
                    // nothing.
                    if (service != null) {
                        service.removeComputer(computer, "Deleted by user");
                    }
                    return true;
                case 6:
                    if (service != null) {
                        // Runs on its own named thread, off the main thread.
                        new Thread(new DispatchTask(computer, new ComputerManagerBinder(service), this, 14), "Sleep - " + computer.name).start();
                    }
                    return true;
                case 5:
                    startActivity(new Intent().setClassName(this, "com.limelight.terminal.CyberPalmTerminalActivity")
                            .putExtra("CyberPalmTerminalUuid", computer.uuid).putExtra("CyberPalmTerminalName", computer.name));
                    return true;
                case 7:
                    // This item is offered only when activeAddress was set as the menu opened.
                    startActivity(new Intent(this, SunshineWebUiActivity.class).putExtra("Host", computer.activeAddress.host));
                    return true;
                case 8:
                    // Only the test opened last is kept, and that is the one onDestroy dismisses.
                    networkTest = IperfController.show(this, computer);
                    return true;
                case 9:
                    new AlertDialog.Builder(this).setTitle(R.string.pcview_menu_display_mode)
                            .setItems(R.array.pcview_display_modes, new DialogClickListener(this, 1, computer)).show();
                    return true;
                default:
                    return false;
            }
        });
        menu.show();
    }

    /** The details dialog's text: identity, addresses, state and pairing. */
    public String detailsText(ComputerDetails c) {
        // Fields that are null print as "null".
        return "Name: " + c.name + "\nState: " + c.state + "\nUUID: " + c.uuid + "\nActive address: " + c.activeAddress
                + "\nManual address: " + c.manualAddress + "\nMAC address: " + c.macAddress + "\nHTTPS port: " + c.httpsPort
                + "\nPair state: " + c.pairState + "\nRunning game ID: " + c.runningGameId;
    }

    public void onAddItemClicked() {
        startActivity(new Intent(this, AddComputerManually.class));
    }

    public void onOfflineComputerClicked(PcListItem item) {
        showMessage(getString(R.string.error_pc_offline));
    }

    /** PairingCheckContinuation checks the pair state (over the network unless known paired and reachable), then opens the app list. */
    public void openAppList(ComputerDetails computer) {
        setLoading(true);
        // Runs on the main looper through uiHandler. UNDISPATCHED runs it on the calling thread up
        // to its first suspension. The lambda passed here ends the loading state.
        BuildersKt.launch(GlobalScope.INSTANCE, ExecutorsKt.from(uiHandler::post),
                CoroutineStart.UNDISPATCHED, new PairingCheckContinuation(computer, managerBinder, () -> setLoading(false), this, false, null));
    }

    public void doAppList(ComputerDetails computer, Object selectedApp) {
        startActivity(new Intent().setClassName(this, "com.limelight.AppView")
                .putExtra("Name", computer.name).putExtra("UUID", computer.uuid));
    }

    public String label() {
        return Build.MODEL;
    }

    /** As many PC card columns as fit the grid's width at 160 dp a card, at least one. */
    public void updateGridColumns(GridView grid) {
        // Example: at density 2.75 a card is 440 px, so a 1080 px grid gets 2 columns. Before
        // layout the width is 0, which still gives 1 column.
        int cardWidth = Math.round(160 * getResources().getDisplayMetrics().density);
        grid.setNumColumns(Math.max(1, grid.getWidth() / Math.max(1, cardWidth)));
    }

    /** Opens the computer's app list asking for a cyber-base mode (privacy or extended display) for the next stream. */
    public void showDetails(ComputerDetails computer, RequestKind kind) {
        // The enum constant's name is sent, so renaming a RequestKind constant changes the extra.
        startActivity(new Intent().setClassName(this, "com.limelight.AppView")
                .putExtra("Name", computer.name).putExtra("UUID", computer.uuid).putExtra("RequestKind", kind.name()));
    }

    /** Opens an update's manual-download page in the browser; without one, says the link could not be opened. */
    public void openNetdiskLink(Object update, Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can open the URI.
            Toast.makeText(this, R.string.toast_manual_netdisk_link_failed, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Told when a pairing stored a host's name. */
    public PairListener pairListener;

    /** While a pairing runs the pair button is disabled and the cards are dimmed. */
    public void setLoading(boolean loading) {
        View pairButton = findViewById(R.id.pairOptionsButton);
        // The views are looked up by id each time, and the null checks let this run without them.
        if (pairButton != null) {
            pairButton.setEnabled(!loading);
        }
        View grid = findViewById(R.id.pcGridView);
        if (grid != null) {
            grid.setAlpha(loading ? 0.5F : 1.0F);
        }
    }

    /** After a pairing, whatever its outcome: ends the loading state and redraws the cards. */
    public void onPairFinished() {
        setLoading(false);
        if (pcGridAdapter != null) {
            pcGridAdapter.notifyDataSetChanged();
        }
    }

    /** Shows a PIN to enter on the host, pairs in the background, then stores the host's certificate. */
    public void doPair(ComputerDetails computer) {
        // Needs an address and a bound service. A host in UNKNOWN state that has an address may
        // still pair.
        if (computer.state == HostState.OFFLINE || computer.activeAddress == null || service == null) {
            showMessage(getString(R.string.pair_pc_offline));
            return;
        }
        SecureRandom random = new SecureRandom();
        // Four digits, each 0–9, from SecureRandom, so leading zeros are kept: 0, 7, 3, 9 gives
        // "0739". A null locale applies no localization, so the digits are plain ASCII.
        String pin = String.format((Locale) null, "%d%d%d%d", random.nextInt(10), random.nextInt(10), random.nextInt(10), random.nextInt(10));
        pairingDialog = new AlertDialog.Builder(this).setTitle(R.string.pair_pairing_title)
                .setMessage(getString(R.string.pair_pairing_msg) + " " + pin).setCancelable(false).show();
        // service is copied, so the thread keeps the manager it started with even if the field
        // changes.
        ComputerManagerService manager = service;
        String uniqueId = manager.getUniqueId();
        new Thread(() -> {
            String message;
            try {
                NvHttpClient http = new NvHttpClient(computer.activeAddress, computer.httpsPort, uniqueId, label(), computer.serverCert,
                        new PairingTask(this), new TimeoutConfig(5000, 60000, 3000));
                PairingState result = http.pairingManager.pair(http.fetchServerInfo(true), pin);
                // Wrong PIN, failure (reported as in-game while a game is running) and
                // already-in-progress each get a message. PAIRED and any other result show none.
                message = result == PairingState.PIN_WRONG ? getString(R.string.pair_incorrect_pin)
                        : result == PairingState.FAILED ? getString(computer.runningGameId != 0 ? R.string.pair_pc_ingame : R.string.pair_fail)
                        : result == PairingState.ALREADY_IN_PROGRESS ? getString(R.string.pair_already_in_progress) : null;
                if (result == PairingState.PAIRED) {
                    // The service's stored entry is updated, not the computer passed in, and is
                    // then handed to reportComputer.
                    ComputerDetails stored = manager.getComputer(computer.uuid);
                    if (stored != null) {
                        // The earlier certificate is kept when pairing returned none.
                        if (http.pairingManager.pairedCert != null) {
                            stored.serverCert = http.pairingManager.pairedCert;
                        }
                        stored.pairState = PairingState.PAIRED;
                        stored.paired = true;
                        manager.reportComputer(stored);
                    }
                    // Records, under the host's UUID, the device name (Build.MODEL) used for
                    // pairing.
                    getSharedPreferences("pair_name_map", MODE_PRIVATE).edit().putString(computer.uuid, label()).apply();
                }
            } catch (UnknownHostException e) {
                message = getString(R.string.error_unknown_host);
            } catch (FileNotFoundException e) {
                message = getString(R.string.error_404);
            } catch (IOException | XmlPullParserException e) {
                // The exception's message may be null, and then nothing is shown.
                message = e.getMessage();
            }
            String shown = message;
            runOnUiThread(() -> {
                // The dialog is dismissed on the UI thread for every outcome, including errors.
                pairingDialog.dismiss();
                if (shown != null) {
                    showMessage(shown);
                }
            });
        }, "Pairing - " + computer.name).start();
    }
}
