package com.limelight.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.limelight.computers.ComputerManagerService;

import unnamed.ComputerDetails;
import unnamed.ComputerManagerBinder;
import unnamed.ServiceConnectionHandler;
import unnamed.SwitchClickListener;
import unnamed.WidgetGame;

/** Configures a home-screen widget: the launcher's widget id; leaving without a choice cancels the widget. */
public class WidgetConfigurationActivity extends Activity {
    /**
     * Stays INVALID_APPWIDGET_ID when the launcher sent no id.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that backing out, or the early finish below, tells the
        // launcher to drop the widget.
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(hostList = new LinearLayout(this));
        hostList.setOrientation(LinearLayout.VERTICAL);
        // bound records whether bindService succeeded, so onDestroy unbinds only a binding that
        // exists.
        bound = bindService(new Intent(this, ComputerManagerService.class), connection, BIND_AUTO_CREATE);
    }

    /** One row a known host; picking one stores it for the widget (SwitchClickListener's widget branch). */
    public LinearLayout hostList;
    private boolean bound;
    private final ServiceConnection connection = new ServiceConnectionHandler(10, this);

    /** Called by the connection (ServiceConnectionHandler kind 10) once the computer manager is bound. */
    public void showHosts(ComputerManagerBinder binder) {
        for (ComputerDetails c : binder.service.getComputers()) {
            TextView row = new TextView(this);
            row.setText(c.name);
            row.setPadding(48, 32, 48, 32);
            // Each row carries its own host's uuid and name, so a click stores exactly the host
            // that was picked.
            row.setOnClickListener(new SwitchClickListener(this, 21, new WidgetGame(c.uuid, c.name)));
            hostList.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // An early finish in onCreate leaves bound false, so no unbind is attempted.
        super.onDestroy();
        if (bound) {
            unbindService(connection);
        }
    }
}
