package com.limelight.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

/** Configures a home-screen widget: the launcher's widget id; leaving without a choice cancels the widget. */
public class WidgetConfigurationActivity extends Activity {
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(hostList = new android.widget.LinearLayout(this));
        hostList.setOrientation(android.widget.LinearLayout.VERTICAL);
        bound = bindService(new android.content.Intent(this, com.limelight.computers.ComputerManagerService.class), connection, BIND_AUTO_CREATE);
    }

    /** One row a known host; picking one stores it for the widget (SwitchClickListener's widget branch). */
    public android.widget.LinearLayout hostList;
    private boolean bound;
    private final android.content.ServiceConnection connection = new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) {
            for (unnamed.ComputerDetails c : ((unnamed.ComputerManagerBinder) binder).service.getComputers()) {
                android.widget.TextView row = new android.widget.TextView(WidgetConfigurationActivity.this);
                row.setText(c.name);
                row.setPadding(48, 32, 48, 32);
                row.setOnClickListener(new unnamed.SwitchClickListener(WidgetConfigurationActivity.this, 21, new unnamed.WidgetGame(c.uuid, c.name)));
                hostList.addView(row);
            }
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bound) {
            unbindService(connection);
        }
    }
}
