package com.limelight;

import android.app.Activity;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import com.limelight.computers.ComputerManagerService;

import unnamed.AppInfo;
import unnamed.ComputerDetails;
import unnamed.AppListReader;

/** Picks one app of a host (extra "UUID") from its cached app list; the result carries UUID, AppId and AppName. */
public class AppSelectionActivity extends Activity {
    public static final int STABLE = 0;

    public String computerUuid;
    public ComputerDetails computer;
    public final List<AppInfo> apps = new ArrayList<>();
    public ListView list;
    public unnamed.ComputerManagerBinder managerBinder;
    public final unnamed.CoroutineScope2 scope = unnamed.CoroutineUtils.createScope(unnamed.ComposeRuntime.plus(unnamed.JobFactory.supervisorJob(), unnamed.AppDispatchers.main));
    public unnamed.AppEntry pendingApp;
    public android.app.ProgressDialog progressDialog;

    /** Starts streaming app on computer (the stream screen takes over from here). */
    public void launchApp(AppInfo app, ComputerDetails computer, unnamed.ComputerManagerBinder managerBinder) {
        startActivity(unnamed.LaunchPolicy.createStreamIntent(this, app, computer, managerBinder, null, null, false, null, false, 0x3d0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        computerUuid = getIntent().getStringExtra("UUID");
        if (computerUuid == null) {
            finish();
            return;
        }
        try (Reader in = new FileReader(new File(new File(getCacheDir(), "applist"), computerUuid))) {
            apps.addAll(AppListReader.parser.parseAppList(in));
        } catch (Exception e) {
            // No cached list yet: the list stays empty.
        }
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.appName);
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AppInfo app = apps.get(position);
            setResult(RESULT_OK, new Intent().putExtra("UUID", computerUuid).putExtra("AppId", app.appId).putExtra("AppName", app.appName));
            finish();
        });
        setContentView(list);
        bindService(new Intent(this, ComputerManagerService.class), connection, BIND_AUTO_CREATE);
    }

    private final ServiceConnection connection = new unnamed.ServiceConnectionHandler(1, this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (computerUuid != null) {
            unbindService(connection);
        }
        unnamed.CoroutineUtils.cancel(scope, null);
    }
}
