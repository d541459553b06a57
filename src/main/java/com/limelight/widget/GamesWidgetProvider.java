package com.limelight.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.WidgetUpdater;

/** The home-screen widget of one host's apps (configured in WidgetConfigurationActivity); each update redraws it. */
public class GamesWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        // Each id is redrawn on its own, so one failing widget does not hold back the rest; an
        // empty array redraws nothing.
        for (int id : widgetIds) {
            WidgetUpdater.updateWidget(context, manager, id);
        }
    }
}
