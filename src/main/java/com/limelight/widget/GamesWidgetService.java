package com.limelight.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import com.limelight.AppSelectionActivity;

import unnamed.AppInfo;
import unnamed.FormatUtils;

/** Fills a widget's grid (widget_grid) with the stored host's apps, from the app list the app cached for it; a tile picks its app. */
public class GamesWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A missing id extra falls back to INVALID_APPWIDGET_ID, which the factory still uses to
        // look up a stored host.
        return new AppsFactory(getApplicationContext(), intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
    }

    public static final class AppsFactory implements RemoteViewsFactory {
        private final Context context;
        private final int widgetId;
        private final List<AppInfo> apps = new ArrayList<>();
        private String uuid;

        AppsFactory(Context context, int widgetId) {
            this.context = context;
            this.widgetId = widgetId;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // Cleared before the lookup, so a widget with no stored host shows an empty grid
            // rather than the previous apps.
            apps.clear();
            // Kept in a field because fillIn puts this uuid into every tile's click intent.
            uuid = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).getString(FormatUtils.wrapNumber(widgetId, "widget_", "_uuid"), null);
            if (uuid == null) {
                return;
            }
            apps.addAll(AppSelectionActivity.cachedApps(context, uuid));
        }

        @Override
        public void onDestroy() {
            apps.clear();
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews tile = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
            tile.setTextViewText(android.R.id.text1, apps.get(position).appName);
            // Only the per-tile extras are set here; the click target itself comes from the
            // widget's template intent.
            tile.setOnClickFillInIntent(android.R.id.text1, fillIn(position));
            return tile;
        }

        /** What a tile adds to the widget's template (AppSelectionActivity): the host and the app to start. */
        private Intent fillIn(int position) {
            AppInfo app = apps.get(position);
            return new Intent().putExtra("UUID", uuid).putExtra("AppId", app.appId).putExtra("AppName", app.appName);
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null keeps the platform's default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they shift whenever the cached list changes order;
            // hasStableIds returns false to match.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
