package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.limelight.thor.cyberpalm.R;

/** Redraws a home-screen widget from what its configuration stored in "widget_prefs". */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
        String name = prefs.getString(FormatUtils.wrapNumber(widgetId, "widget_", "_name"), null);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_games);
        views.setTextViewText(R.id.widget_title, name != null ? name : context.getString(R.string.app_name));
        manager.updateAppWidget(widgetId, views);
    }
}
