package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import com.limelight.AppSelectionActivity;
import com.limelight.thor.cyberpalm.R;
import com.limelight.widget.GamesWidgetService;

/** Redraws a home-screen widget from what its configuration stored in "widget_prefs". */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
        // Keys are per widget, so each widget keeps its own name and host.
        String name = prefs.getString(FormatUtils.wrapNumber(widgetId, "widget_", "_name"), null);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_games);
        // An unnamed widget shows the app name.
        views.setTextViewText(R.id.widget_title, name != null ? name : context.getString(R.string.app_name));
        // The title opens the host's app picker (AppSelectionActivity); the grid lists the host's apps (GamesWidgetService),
        // and a tile opens the picker for its app.
        String uuid = prefs.getString(FormatUtils.wrapNumber(widgetId, "widget_", "_uuid"), null);
        // Without a stored host, the title gets no click action.
        if (uuid != null) {
            // The request code -1 - widgetId never equals the grid template's widgetId (id 0 gives
            // -1 and 0). Otherwise FLAG_UPDATE_CURRENT would merge the two PendingIntents, because
            // extras do not tell them apart.
            views.setOnClickPendingIntent(R.id.widget_title, PendingIntent.getActivity(context, -1 - widgetId,
                    new Intent(context, AppSelectionActivity.class).putExtra("UUID", uuid), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Intent grid = new Intent(context, GamesWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Extras alone do not make intents distinct. The data URI keeps each widget's adapter
        // separate.
        grid.setData(Uri.parse(grid.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.widget_grid, grid);
        // Mutable so each tile's fill-in intent can be merged into this template. An immutable
        // template would drop the fill-ins.
        views.setPendingIntentTemplate(R.id.widget_grid, PendingIntent.getActivity(context, widgetId, new Intent(context, AppSelectionActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        manager.updateAppWidget(widgetId, views);
    }
}
