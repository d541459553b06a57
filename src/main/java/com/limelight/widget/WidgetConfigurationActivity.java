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
        }
    }
}
