/*
 * Refreshes an AppView's background for the app in an AppEntry. If the activity is finishing or
 * destroyed it only clears pendingUpdate. Otherwise, when a background exists, it reloads only if
 * forced, if the app id or theme style differs from the last load, or if the background holds no
 * image. A reload records the id and theme, increments loadGeneration, and then acts on the theme
 * ordinal: it either requests a bitmap, or paints a cached or derived color and then requests a
 * bitmap.
 */
package unnamed;

import android.graphics.Color;

import com.limelight.AppView;

public final class AppViewUpdater implements Runnable {
    public final AppView activity;
    public final AppEntry info;
    public final boolean forceUpdate;

    public AppViewUpdater(AppView activity, AppEntry info, boolean forceUpdate) {
        this.activity = activity;
        this.info = info;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        int i = AppView.staticState;
        AppView appView = activity;
        // A finishing or destroyed activity gets no background work, but pendingUpdate is still
        // cleared before returning.
        if(appView.isFinishing() || activity.isDestroyed()) {
            appView.pendingUpdate = null;
            return;
        }

        PairingCallback background = appView.background;
        if(background != null) {
            ThemeStyle themeStyle = appView.themeStyle;
            AppInfo appInfos = info.app;
            int cl = appInfos.appId;
            Integer lastAppId;
            // A null lastAppId means nothing was loaded yet, and two null images mean the
            // background shows nothing, so both cases force a reload just like a changed id or
            // theme.
            if(forceUpdate || ((lastAppId = appView.lastAppId) == null) || (lastAppId.intValue() != cl) || (appView.lastThemeStyle != themeStyle) || ((background.primaryImage == null) && (background.secondaryImage == null))) {
                appView.lastAppId = Integer.valueOf(cl);
                appView.lastThemeStyle = themeStyle;
                // Each reload bumps the generation, and the new value is handed to the image
                // callback created for this request.
                appView.loadGeneration = appView.loadGeneration+1;
                int i2 = appView.loadGeneration;

                switch(themeStyle.ordinal()) {
                    case 0: {
                        ServiceBinder binder = appView.serviceBinder;
                        if(binder != null) {
                            AppImageLoader iHostQueryListener = binder.imageLoader;
                            if(iHostQueryListener != null) {
                                iHostQueryListener.loadImage(appInfos,
                                                             new BitmapCallback(appView, i2, background));
                            }
                        }

                        break;
                    }
                    case 1: {
                        // A color already cached for this app id is used as is, with no bitmap
                        // request; a freshly computed color is not written to colorCache in this
                        // method.
                        Integer integer = appView.colorCache.get(appInfos.appId);
                        if(integer != null) {
                            int intValue = integer.intValue();
                            background.setColor(intValue);
                        }
                        else {
                            int id = appInfos.appId;

                            // stable hue derived from the app name and id
                            int iMod = (appInfos.appName.hashCode() + id * 31) % 360;
                            // Java % keeps the dividend's sign, so -100 % 360 gives -100 and (-100
                            // + 360) % 360 gives 260, within 0..359; 400 gives 40 both times, and
                            // a sum that overflowed int still lands in range.
                            int iModDouble = (iMod + 360) % 360;
                            float iModDoubleFloat = iModDouble;
                            // Hue from above, with fixed saturation 0.24 and value 0.34, so the
                            // same name and id always give the same color.
                            int HSVToColor = Color.HSVToColor(new float[]{iModDoubleFloat, 0.24f, 0.34f});

                            background.setColor(HSVToColor);
                            ServiceBinder binder = appView.serviceBinder;
                            if(binder != null) {
                                AppImageLoader iHostQueryListener = binder.imageLoader;
                                if(iHostQueryListener != null) {
                                    iHostQueryListener.loadImage(appInfos,
                                                                 new BitmapLoadCallback(appView, HSVToColor, appInfos, i2, background));
                                }
                            }
                        }

                        break;
                    }
                    default:
                        ErrorReporter.noWhenBranchMatched();
                        return;
                }
            }
        }

        // Reached on every path except the finishing one and the unmatched theme, including when
        // there is no background or no reload was needed.
        appView.pendingUpdate = null;
    }
}
