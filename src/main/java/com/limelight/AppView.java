package com.limelight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.computers.ComputerManagerService;
import com.limelight.thor.cyberpalm.R;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppDispatchers;
import unnamed.AppEntry;
import unnamed.AppImageLoader;
import unnamed.AppInfo;
import unnamed.AppListReader;
import unnamed.AppObject;
import unnamed.AppViewUpdater;
import unnamed.BaseCardAdapter;
import unnamed.ComposeRuntime;
import unnamed.ComputerDetails;
import unnamed.ComputerManagerBinder;
import unnamed.CoroutineScope2;
import unnamed.CoroutineUtils;
import unnamed.CyberBaseHandoff;
import unnamed.DisplayConfig;
import unnamed.DisplayEntry;
import unnamed.DisplayHandoffTarget;
import unnamed.DisplayKind;
import unnamed.HostHttpException;
import unnamed.JobFactory;
import unnamed.LaunchPolicy;
import unnamed.NvHttpClient;
import unnamed.PageNavigator;
import unnamed.PairingCallback;
import unnamed.PairingTask;
import unnamed.PreferenceNames;
import unnamed.RequestKind;
import unnamed.ResolutionSelectListener;
import unnamed.ServiceBinder;
import unnamed.ServiceConnectionHandler;
import unnamed.ShortcutHelper;
import unnamed.StreamConnection;
import unnamed.ThemeStyle;

/** A paired host's apps as tiles: the cached list first, then the host's, re-polled while shown. */
public class AppView extends Activity {
    /**
     * The delay counts from the end of one poll, so a slow host stretches the period and polls
     * never overlap.
     */
    public static final long POLL_INTERVAL_MS = 5000;
    public static int staticState;
    public static int modeFlags;
    public ComputerManagerBinder managerBinder;
    public final CoroutineScope2 scope = CoroutineUtils.createScope(ComposeRuntime.plus(JobFactory.supervisorJob(), AppDispatchers.main));
    public ComputerDetails computer;
    public String uuidString;
    /** The stream connection set up for this host once the app list loader has found it, with its options and listener. */
    public StreamConnection streamConnection;
    public ShortcutHelper shortcutHelper;
    public Object connectionOptions;
    public Object connectionListener;
    public String appListXml;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pollRunnable;
    public BaseCardAdapter adapter;
    public GridView grid;
    public int combinationMode;
    public volatile boolean isBusy;
    public boolean focusFirstItem = true;
    public Runnable pendingUpdate;
    public Integer lastAppId;
    public int loadGeneration;
    public PairingCallback background;
    public ThemeStyle themeStyle = ThemeStyle.Artwork;
    public ThemeStyle lastThemeStyle;
    public ServiceBinder serviceBinder;
    /** The display the next launch hands the stream to, and the radio group that shows the choice. */
    public final DisplayHandoffTarget displayTarget = new DisplayHandoffTarget();
    /** The target that the host card's "CyberBase display mode" asked for (PcView's RequestKind), else null; it stays chosen. */
    public CyberBaseHandoff requestedHandoff;
    public RadioGroup displayRadioGroup;
    /** The display choice under the selected app's name (made on first use, hidden until filled); displaysResolved once the query has ended without showing it. */
    public LinearLayout displaySelection;
    public boolean displaysResolved;

    public View getDisplaySelectionInfo() {
        // Built once. It stays hidden until showDisplayList fills it.
        if (displaySelection == null) {
            displaySelection = new LinearLayout(this);
            displaySelection.setOrientation(LinearLayout.VERTICAL);
            displaySelection.setVisibility(View.GONE);
            displayRadioGroup = new RadioGroup(this);
            displaySelection.addView(displayRadioGroup);
            View selected = findViewById(R.id.appListSelected);
            ViewGroup column = (ViewGroup) selected.getParent();
            // Inserted at index + 1, directly below the selected app's name in the same column.
            column.addView(displaySelection, column.indexOfChild(selected) + 1);
        }
        return displaySelection;
    }

    public void onDisplaysResolved() {
        displaysResolved = true;
    }

    /** A radio button per display (ids 212400 + position); a tap makes it the launch's physical target, and the host's selected display (else the first) starts chosen. */
    public static void showDisplayList(AppView view, List<?> displays) {
        view.getDisplaySelectionInfo();
        RadioGroup group = view.displayRadioGroup;
        // Earlier buttons are dropped, so repeated calls do not stack up entries.
        group.removeAllViews();
        ArrayList<Object> entries = new ArrayList<>(displays);
        ResolutionSelectListener choose = new ResolutionSelectListener(entries, 0, view);
        DisplayEntry initial = null;
        for (int i = 0; i < entries.size(); i++) {
            DisplayEntry entry = (DisplayEntry) entries.get(i);
            RadioButton button = new RadioButton(view);
            // Display ids start at 212400. showDisplayConfig continues after them. For example,
            // two displays take 212400 and 212401, then privacy 212402 and extension 212403.
            button.setId(212400 + i);
            button.setText(entry.name);
            button.setEnabled(entry.enabled);
            button.setOnClickListener(v -> choose.invoke(entry));
            group.addView(button);
            // Only the first entry marked selected counts.
            if (initial == null && entry.selected) {
                initial = entry;
            }
        }
        // With no displays nothing is chosen here, but the group is still shown.
        if (!entries.isEmpty()) {
            choose.invoke(initial != null ? initial : (DisplayEntry) entries.get(0));
        }
        view.displaySelection.setVisibility(View.VISIBLE);
    }

    /** A CyberBase host's choice: its physical displays, then the privacy and extension targets, which need no display. */
    public static void showDisplayConfig(AppView view, DisplayConfig config) {
        showDisplayList(view, config.displays);
        RadioGroup group = view.displayRadioGroup;
        DisplayKind[] modes = {DisplayKind.PRIVACY, DisplayKind.EXTENSION};
        for (int i = 0; i < modes.length; i++) {
            DisplayKind mode = modes[i];
            RadioButton button = new RadioButton(view);
            button.setId(212400 + config.displays.size() + i);
            button.setText(mode.value);
            // Privacy and extension targets carry only their mode.
            button.setOnClickListener(v -> view.displayTarget.handoff = new CyberBaseHandoff(mode, null, null, null));
            group.addView(button);
            // A requested mode overrides the display chosen above and checks its own button.
            if (view.requestedHandoff != null && view.requestedHandoff.mode == mode) {
                view.displayTarget.handoff = view.requestedHandoff;
                group.check(button.getId());
            }
        }
        // With no displays, privacy's id is 212400 + 0 + 0 = 212400. That is why this default
        // checks 212400.
        if (config.displays.isEmpty() && view.requestedHandoff == null) {
            view.displayTarget.handoff = new CyberBaseHandoff(DisplayKind.PRIVACY, null, null, null);
            group.check(212400);
        }
    }

    /** No chosen display: the launch keeps the host's choice (or the mode the card menu asked for). */
    public static void resetDisplaySelection(AppView view) {
        // Goes back to the requested mode, which may be null.
        view.displayTarget.handoff = view.requestedHandoff;
        if (view.displayRadioGroup != null) {
            view.displayRadioGroup.clearCheck();
            view.displayRadioGroup.removeAllViews();
        }
    }
    public final PageNavigator pageNavigator = new PageNavigator();
    public AppObject selectedApp;
    public final HashMap<Integer, Integer> colorCache = new HashMap<>();
    public final HashMap<Integer, Bitmap> boxArt = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final ServiceConnection serviceConnection = new ServiceConnectionHandler(2, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuidString = getIntent().getStringExtra("UUID");
        String request = getIntent().getStringExtra("RequestKind");
        if (request != null) {
            // Any request other than PRIVACY becomes EXTENSION. Both fields share one handoff
            // object.
            displayTarget.handoff = requestedHandoff = new CyberBaseHandoff(RequestKind.valueOf(request) == RequestKind.PRIVACY ? DisplayKind.PRIVACY : DisplayKind.EXTENSION, null, null, null);
        }
        shortcutHelper = new ShortcutHelper(this);
        setContentView(R.layout.activity_app_view);
        background = new PairingCallback(findViewById(R.id.appBackdrop));
        ((TextView) findViewById(R.id.appListTitle)).setText(getIntent().getStringExtra("Name"));
        // Stored as a string with default "0"; a non-numeric value makes parseInt throw.
        String mode = getSharedPreferences(PreferenceNames.getSharedPreferencesName(this), MODE_PRIVATE).getString("list_screen_combination_mode", "0");
        combinationMode = Integer.parseInt(mode);
        adapter = new BaseCardAdapter(this, R.layout.pc_grid_item) {
            @Override
            public void bindItemViews(View card, ImageView preview, View spinner, TextView title, ImageView statusIcon, Object item) {
                bindTile(card, preview, title, statusIcon, (AppObject) item);
            }
        };
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued polls and focus updates, so none runs after destroy. shutdownNow also
        // interrupts a running poll.
        handler.removeCallbacksAndMessages(null);
        worker.shutdownNow();
        // Unconditional, since onCreate always binds.
        unbindService(serviceConnection);
        CoroutineUtils.cancel(scope, null);
    }

    public File appListCache() {
        return new File(new File(getCacheDir(), "applist"), uuidString);
    }

    /** True from startLoading to finishLoading; an app list view that arrives meanwhile waits in pendingView. */
    public boolean loading;
    public AbsListView pendingView;

    /** Once bound (AppListLoader): the box-art loader for the host; while the list loads the tiles are dimmed. */
    public void startLoading() {
        loading = true;
        findViewById(R.id.appFragmentContainer).setAlpha(0.5F);
        // Needs managerBinder to be set, because httpClient reads it.
        serviceBinder = new ServiceBinder(new AppImageLoader(httpClient()));
    }

    public void finishLoading() {
        loading = false;
        findViewById(R.id.appFragmentContainer).setAlpha(1.0F);
    }

    /** Shows the tiles in view (AppFragment's grid), laid out by the combination mode. */
    public void receiveAdapterView(AbsListView view) {
        grid = (GridView) view;
        // grid is assigned first, because updateLayout reads it.
        updateLayout();
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, v, position, id) -> onAppClicked((AppObject) adapter.getItem(position)));
        // A long press offers the app's shortcut to the launcher (its icon the box art, else a blank square).
        view.setOnItemLongClickListener((parent, v, position, id) -> {
            AppInfo app = ((AppObject) adapter.getItem(position)).app;
            Bitmap art = boxArt.get(app.appId);
            // A 1x1 blank bitmap stands in when no box art has loaded.
            return shortcutHelper.requestShortcut(computer, app, art != null ? art : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        });
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                AppView.this.onItemSelected(position, (AppObject) adapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Polls the host on the worker thread (pollHost schedules the next poll). */
    public void pollInBackground() {
        // After onDestroy the worker is shut down, and execute would be rejected. This check stops
        // polling instead.
        if (!worker.isShutdown()) {
            worker.execute(this::pollHost);
        }
    }

    public void showLoadError() {
        Toast.makeText(this, R.string.applist_refresh_error_msg, Toast.LENGTH_LONG).show();
    }

    public NvHttpClient httpClient() {
        // Falls back to the last known details when the manager no longer returns this host.
        ComputerDetails c = managerBinder.getComputerById(uuidString);
        if (c != null) {
            computer = c;
        }
        return new NvHttpClient(computer.activeAddress, computer.httpsPort, managerBinder.getUniqueId(), Build.MODEL, computer.serverCert, new PairingTask(this));
    }

    /** Worker thread: fetches the host's list; a changed list is cached and shown, then missing box art is loaded. */
    public void pollHost() {
        // Returning here also skips scheduling, so polling stops until pollRunnable is posted
        // again.
        if (managerBinder == null || isFinishing()) {
            return;
        }
        try {
            NvHttpClient http = httpClient();
            String xml = http.getAppListRaw();
            // Parsed before the comparison, so a malformed reply throws before it can overwrite
            // the cache.
            List<AppInfo> apps = AppListReader.parser.parseAppList(new StringReader(xml));
            // The cache is rewritten only when the raw XML changed. The first poll always writes,
            // since appListXml starts null.
            if (!xml.equals(appListXml)) {
                appListXml = xml;
                appListCache().getParentFile().mkdirs();
                Files.write(appListCache().toPath(), xml.getBytes(StandardCharsets.UTF_8));
            }
            // The tiles are rebuilt on every poll, changed or not.
            runOnUiThread(() -> updateAppList(apps));
            for (AppInfo app : apps) {
                // Art is fetched only for apps without it. A reply that does not decode leaves the
                // app missing, so it is fetched again on the next poll.
                if (!boxArt.containsKey(app.appId)) {
                    byte[] bytes = http.getBoxArt(app);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        runOnUiThread(() -> {
                            boxArt.put(app.appId, bitmap);
                            adapter.notifyDataSetChanged();
                        });
                    }
                }
            }
        } catch (HostHttpException e) {
            // Only 401 is reported; other statuses pass silently.
            if (e.statusCode == 401) {
                runOnUiThread(() -> Toast.makeText(this, R.string.pair_pc_offline, Toast.LENGTH_LONG).show());
            }
        } catch (IOException | XmlPullParserException | NumberFormatException e) {
            runOnUiThread(this::showLoadError);
        }
        // The next poll is scheduled after failures too, as long as the activity is not finishing.
        if (!isFinishing()) {
            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
        }
    }

    /** Replaces the tiles by the given list, keeping each kept app's tile in place. */
    public void updateAppList(List<AppInfo> apps) {
        // Fresh AppObjects start with isRunning unset; refreshList recomputes it from the host.
        adapter.items.clear();
        for (AppInfo app : apps) {
            adapter.items.add(new AppObject(app));
        }
        refreshList();
    }

    public void refreshList() {
        for (Object o : adapter.items) {
            ((AppObject) o).isRunning = computer != null && computer.runningGameId == ((AppObject) o).app.appId;
        }
        adapter.notifyDataSetChanged();
    }

    /** Combination mode 1 shows the apps as a single-column list; any other mode as a grid. */
    public void updateLayout() {
        // The column width is 160 dp in pixels. For example, density 2.0 gives 320 px.
        grid.setNumColumns(combinationMode == 1 ? 1 : GridView.AUTO_FIT);
        grid.setColumnWidth((int) (160 * getResources().getDisplayMetrics().density));
    }

    private void bindTile(View card, ImageView preview, TextView title, ImageView statusIcon, AppObject item) {
        AppInfo app = item.app;
        title.setText(app.appName);
        ((TextView) card.findViewById(R.id.grid_status)).setText(item.isRunning ? R.string.applist_menu_resume : R.string.applist_menu_launch);
        card.findViewById(R.id.grid_meta).setVisibility(View.GONE);
        card.findViewById(R.id.grid_action).setVisibility(View.GONE);
        Bitmap art = boxArt.get(app.appId);
        if (art != null) {
            preview.setImageBitmap(art);
        } else {
            // the art's dominant colour once known, else a stable placeholder hue from the app's name and id while the box art loads
            int hue = ((app.appName.hashCode() + app.appId * 31) % 360 + 360) % 360;
            Integer dominant = colorCache.get(app.appId);
            preview.setImageDrawable(new ColorDrawable(dominant != null ? dominant : Color.HSVToColor(new float[]{hue, 0.24f, 0.34f})));
        }
        // The tag holds the art shown, or null while a colour stands in.
        preview.setTag(art);
        statusIcon.setVisibility(item.isRunning ? View.VISIBLE : View.GONE);
    }

    /** Focus reporting: the focused tile's app becomes the selected one, and the backdrop follows it (AppViewUpdater). */
    public void onItemSelected(int position, AppObject item) {
        selectedApp = item;
        ((TextView) findViewById(R.id.appListSelected)).setText(item.app.appName);
        // Only the latest focus update runs; a pending one is dropped when focus moves on quickly.
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
        }
        pendingUpdate = new AppViewUpdater(this, new AppEntry(item.app.appName, item.isRunning, item.app.appId), false);
        handler.post(pendingUpdate);
    }

    /** Another app running on the host asks to quit it first; otherwise the app starts (or resumes). */
    public void onAppClicked(AppObject item) {
        // runningGameId 0 means nothing runs. The same app running is resumed without quitting.
        if (computer != null && computer.runningGameId != 0 && computer.runningGameId != item.app.appId) {
            new AlertDialog.Builder(this).setMessage(R.string.applist_quit_confirmation)
                    .setPositiveButton(R.string.yes, (d, w) -> quitApp(() -> launchApp(item.app)))
                    .setNegativeButton(R.string.no, null).show();
        } else {
            launchApp(item.app);
        }
    }

    /** Quits the running app on the host, then runs andThen on the UI thread when it quit. */
    public void quitApp(Runnable andThen) {
        // Runs on the single worker, so it waits behind any poll in progress.
        worker.execute(() -> {
            boolean quit;
            try {
                quit = httpClient().quitApp();
            } catch (IOException | XmlPullParserException e) {
                quit = false;
            }
            // quit is assigned twice and so is not effectively final; the lambda needs this copy.
            boolean ok = quit;
            runOnUiThread(() -> {
                Toast.makeText(this, getString(ok ? R.string.applist_quit_success : R.string.applist_quit_fail), Toast.LENGTH_LONG).show();
                if (ok) {
                    // Cleared locally at once, so tiles and later clicks see no running app before
                    // the next poll.
                    computer.runningGameId = 0;
                    refreshList();
                    if (andThen != null) {
                        andThen.run();
                    }
                }
            });
        });
    }

    /** Starts the stream (LaunchPolicy.startStream), handing it the chosen display target. */
    public void launchApp(AppInfo app) {
        LaunchPolicy.startStream(this, app, computer, managerBinder, displayTarget.handoff, 0);
    }
}
