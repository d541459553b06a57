package com.limelight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import com.limelight.computers.ComputerManagerService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import unnamed.AppDispatchers;
import unnamed.AppEntry;
import unnamed.AppInfo;
import unnamed.ComposeRuntime;
import unnamed.ComputerDetails;
import unnamed.AppListReader;
import unnamed.ComputerManagerBinder;
import unnamed.CoroutineScope2;
import unnamed.CoroutineUtils;
import unnamed.ItemSelectedListener;
import unnamed.JobFactory;
import unnamed.LayoutCalculator;
import unnamed.PcActionCoroutineKt;
import unnamed.ServiceConnectionHandler;
import unnamed.TaggedDispatcher;

/** Picks one app of a host (extra "UUID") from its cached app list, or the one named by AppId, and starts its stream. */
public class AppSelectionActivity extends Activity {
    public static final int STABLE = 0;

    public String computerUuid;
    public ComputerDetails computer;
    public final List<AppInfo> apps = new ArrayList<>();
    public ListView list;
    public ComputerManagerBinder managerBinder;
    /**
     * Cancelled in onDestroy together with everything started in it.
     */
    public final CoroutineScope2 scope = CoroutineUtils.createScope(ComposeRuntime.plus(JobFactory.supervisorJob(), AppDispatchers.main));
    public AppEntry pendingApp;
    public ProgressDialog progressDialog;
    /** The running startAppSelection; it ends with the picker. */
    private Job launch;

    /** Starts streaming app on computer after startAppSelection's pair check (the stream screen takes over from here). */
    public void launchApp(AppInfo app, ComputerDetails computer, ComputerManagerBinder managerBinder) {
        // Runs in GlobalScope, not in scope, so cancelling scope does not stop it. onDestroy
        // therefore cancels launch on its own. UNDISPATCHED runs the start on the calling thread
        // up to its first suspension; later steps are posted to the main looper.
        launch = BuildersKt.launch(GlobalScope.INSTANCE, ExecutorsKt.from(new Handler(getMainLooper())::post), CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> PcActionCoroutineKt.startAppSelection(this, app, computer, managerBinder, continuation));
    }

    /** Picking an app: launched at once when the host is ready, else after waking and reaching it (TaggedDispatcher). */
    public final ItemSelectedListener picker = new TaggedDispatcher(0, this);

    /** Once the host is known: the app that a widget's tile names (extra AppId) is picked at once. */
    public void pickRequestedApp() {
        if (getIntent().hasExtra("AppId")) {
            // Position -1 marks a pick that did not come from the list. The 0 fallback is never
            // used, because hasExtra was checked first.
            picker.onAppSelected(-1, new AppEntry(getIntent().getStringExtra("AppName"), false, getIntent().getIntExtra("AppId", 0)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        computerUuid = getIntent().getStringExtra("UUID");
        // Finishing here skips bindService, which is why onDestroy unbinds only when computerUuid
        // is set.
        if (computerUuid == null) {
            finish();
            return;
        }
        // names is built in the same order as apps, so a list position indexes apps directly.
        apps.addAll(cachedApps(this, computerUuid));
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.appName);
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> picker.onAppSelected(position, new AppEntry(apps.get(position).appName, false, apps.get(position).appId)));
        setContentView(list);
        bindService(new Intent(this, ComputerManagerService.class), connection, BIND_AUTO_CREATE);
    }

    private final ServiceConnection connection = new ServiceConnectionHandler(1, this);

    /** The host's app list as the app cached it (the file AppListLoader reads); empty while none is cached. */
    public static List<AppInfo> cachedApps(Context context, String uuid) {
        try {
            // Any failure, such as no cached file or a bad read or parse, yields an empty list
            // rather than an error.
            return AppListReader.parser.parseAppList(new StringReader(LayoutCalculator.readText(LayoutCalculator.fileIn(context.getCacheDir(), "applist", uuid))));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when onCreate got as far as binding.
        if (computerUuid != null) {
            unbindService(connection);
        }
        CoroutineUtils.cancel(scope, null);
        if (launch != null) {
            launch.cancel((CancellationException) null);
        }
    }
}
