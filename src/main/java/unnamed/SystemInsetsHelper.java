/*
 * Static Android helpers for window and inset setup, battery level and charging checks, same-uid
 * process listing, game-state reporting, text layout wrappers, locale application and a notice
 * driven by decoder crash counts kept in preferences. Battery queries share getBatteryIntent and
 * getBatteryPercent, and isTelevision reuses them as well. setupImmersiveWindow resets the game
 * state through setGameModeState and installs an insets listener that calls
 * updateNavigationBarFlag on each dispatch. The only shared state is gameManagerAvailable, which
 * setGameModeState fills on first use and may later turn false.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.GameManager;
import android.app.GameState;
import android.app.LocaleManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.text.LineBreakConfig;
import android.os.BatteryManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class SystemInsetsHelper {
    /**
     * Null until setGameModeState first probes for GameManager; once it holds FALSE, every later
     * call there returns early.
     */
    public static Boolean gameManagerAvailable = null;

    public static void updateNavigationBarFlag(Activity activity, View view, WindowInsets insets) {
        // The getClass calls throughout serve as null checks, throwing NullPointerException on a
        // null argument.
        view.getClass();
        insets.getClass();

        // The window flag tracks the tappable-element bottom inset: added while it is nonzero,
        // cleared when it is zero, and rechecked on each insets dispatch.
        if (insets.getTappableElementInsets().bottom != 0) {
            activity.getWindow().addFlags(134217728);
        } else {
            activity.getWindow().clearFlags(134217728);
        }

    }

    /**
     * Returns a ProcessInfo for each running process sharing this app's uid, carrying pid,
     * importance, name and whether the name equals the app's own process name; a missing
     * ActivityManager or a null process list yields an empty list.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        context.getClass();
        int currentUid = context.getApplicationInfo().uid;
        String currentPackageProcess = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = systemService instanceof ActivityManager
                ? (ActivityManager) systemService
                : null;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager != null
                ? activityManager.getRunningAppProcesses()
                : null;

        List<ActivityManager.RunningAppProcessInfo> safeRunningProcesses =
                CollectionUtils.toMutableList((Iterable) (runningProcesses != null ? runningProcesses : EmptyList.INSTANCE));

        List<ActivityManager.RunningAppProcessInfo> sameUidProcesses =new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo it : safeRunningProcesses) {
            if (it.uid == currentUid) {
                sameUidProcesses.add(it);
            }
        }

        ArrayList res = new ArrayList(ListUtils.collectionSizeOrDefault(sameUidProcesses, 10));

        for (ActivityManager.RunningAppProcessInfo it : sameUidProcesses) {

            String processName = it.processName;
            processName.getClass();
            res.add(new ProcessInfo(it.pid, it.importance, processName, ObjectChecks.areEqual(it.processName, currentPackageProcess)));
        }

        return res;
    }

    public static int getBatteryLevel(Game game) {
        Integer level = null;
        try {
            BatteryManager batteryManager = (BatteryManager) game.getSystemService(Context.BATTERY_SERVICE);
            batteryManager.getClass();
            // Out-of-range readings and any exception are logged and leave level null.
            int batteryLevel = batteryManager.getIntProperty(4);
            if (batteryLevel >= 0 && batteryLevel < 101) {
                level = batteryLevel;
            } else {
                AppLogger.logger.warning("Invalid battery level: " + batteryLevel);
            }
        } catch (Exception e) {
            AppLogger.logger.warning(Strings.concat("Error getting battery level: " , e.getMessage()));
        }

        // A null or zero reading falls back to the sticky battery broadcast; property 0 with
        // broadcast level 45 of scale 100 returns 45, and if the broadcast gives nothing the
        // result is 0.
        if (level == null || level <= 0) {
            Intent batteryStatus = getBatteryIntent(game);
            if (batteryStatus != null) {
                Number percent = getBatteryPercent(batteryStatus);

                if (percent != null) {
                    return percent.intValue();
                }
            }
        }

        return level != null ? level : 0;
    }

    public static Intent getBatteryIntent(Context context) {
        try {
            // A null receiver returns the current sticky ACTION_BATTERY_CHANGED intent, or null,
            // without registering anything.
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            AppLogger.logger.warning(Strings.concat("Error reading battery status: " , e.getMessage()));
            return null;
        }
    }

    public static Integer getBatteryPercent(Intent batteryStatus) {
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Missing extras default to -1, so a missing level or a zero or missing scale yields null.
        if (level >= 0 && scale > 0) {
            // Percent is truncated then clamped: level 7 of scale 8 gives 87.5, returned as 87;
            // level 120 of scale 100 gives 100.
            return MathUtils.clamp((int)((level * 100.0f) / scale), 0, 100);
        }

        return null;
    }

    public static String getProcessName() {
        // From API 33 the platform name is returned directly; API 28 to 32 uses
        // Application.getProcessName, and older releases or a null result fall back to
        // ProcessUtils, then to an empty string.
        if (Build.VERSION.SDK_INT >= 33) {
            String name = android.os.Process.myProcessName();
            name.getClass();

            return name;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }

        String name = ProcessUtils.currentProcessName();
        return name != null ? name : "";
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        // PackageInfoFlags exists only from API 33, so this overload must not be reached on older
        // releases.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    // True only on non-TV devices that report a battery level.
    public static boolean isTelevision(Context context) {
        context.getClass();

        Object systemService = context.getSystemService(Context.UI_MODE_SERVICE);
        android.app.UiModeManager uiModeManager = systemService instanceof android.app.UiModeManager ? (android.app.UiModeManager) systemService : null;
        PackageManager packageManager = context.getPackageManager();

        // Any one signal marks a TV: television UI mode or the television, leanback or
        // leanback-only feature.
        boolean isTv = (uiModeManager != null &&
                uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK_ONLY);

        if (isTv) {
            return false;
        }

        Intent batteryIntent = getBatteryIntent(context);
        // EXTRA_PRESENT defaults to true when absent, so only an explicit false, no broadcast, or
        // an unusable level or scale rules the device out.
        if (batteryIntent != null &&
                batteryIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true) &&
                getBatteryPercent(batteryIntent) != null) {
            return true;
        }

        return false;
    }

    public static boolean isCharging(Game game) {
        try {
            Intent batteryStatus = game.registerReceiver(
                    null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            );

            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Both charging and full count as charging; no broadcast or an exception gives
                // false.
                return status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        } catch (Exception e) {
            AppLogger.logger.warning(Strings.concat("Error checking charging status: " , e.getMessage()));
        }
        return false;
    }


    public static void setupImmersiveWindow(Activity activity) {
        View view = activity.findViewById(android.R.id.content);


        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        // Clears any earlier game state through setGameModeState with both flags false before
        // touching the window.
        setGameModeState(activity, false, false);

        // Always allow the app to extend into the notch area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // TVs get padding only below Android 10 and nothing from 10 on; other devices from 10 on
        // get the insets listener, and older non-TV devices get only the cutout mode.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // We'll manually apply the padding to each dimension
                // on TVs running 9.0 and earlier.
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // 15 dp converted to pixels with rounding: density 1.5 gives 22.5 + 0.5 = 23,
                // density 2.0 gives 30.
                int horizontalInset = (int)(15.0f * metrics.density + 0.5f);
                int verticalInset = (int)(15.0f * metrics.density + 0.5f);
                view.setPadding(horizontalInset, verticalInset, horizontalInset, verticalInset);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.findViewById(android.R.id.content).setOnApplyWindowInsetsListener((view1, insets) -> {
                updateNavigationBarFlag(activity, view1, insets);
                // Returns the insets with their system-window part consumed, so views below
                // receive it as zero.
                return insets.consumeSystemWindowInsets();
            });
            // These layout flags let content extend behind the navigation bar while keeping a
            // stable layout as bars show or hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            );
        }
    }

    public static void setGameModeState(Context context, boolean enableGameMode, boolean batteryMode) {
        // GameManager.setGameState needs API 33, so older releases return at once.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        Boolean cached = gameManagerAvailable;
        boolean available;

        // Availability is probed once and cached; a failed probe caches FALSE.
        if (cached != null) {
            available = cached.booleanValue();
        } else {
            try {
                GameManager gm = context.getSystemService(GameManager.class);
                available = gm != null;
                gameManagerAvailable = available;
            } catch (Exception e) {
                gameManagerAvailable = Boolean.FALSE;
                available = false;
            }
        }

        if (!available) {
            return;
        }

        try {
            GameManager gameManager = context.getSystemService(GameManager.class);

            if (enableGameMode) {
                // Battery mode selects state 2, otherwise 3; disabling sends 1, and the first
                // GameState argument marks the state as not loading.
                int mode = batteryMode ? 2 : 3;
                gameManager.setGameState(new GameState(false, mode));
            } else {
                gameManager.setGameState(new GameState(false, 1));
            }
        } catch (Exception e) {
            // A failure while setting disables all later calls by caching FALSE.
            gameManagerAvailable = Boolean.FALSE;
        }
    }

    public static final BoringLayout.Metrics measureBoring(
            CharSequence text,
            TextPaint paint,
            TextDirectionHeuristic textDirection
    ) {
        // Passing true turns on fallback line spacing and null lets the call allocate new metrics;
        // the result is null when the text is not boring.
        return BoringLayout.isBoring(text, paint, textDirection, true, null);
    }

    public static final void setLineBreakConfig(
            StaticLayout.Builder builder,
            int lineBreakStyle,
            int lineBreakWordStyle
    ) {
        // Both style values go into a single LineBreakConfig, which replaces any config the
        // builder held.
        LineBreakConfig config = new LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build();

        builder.setLineBreakConfig(config);
    }

    /**
     * Reports the layout's own fallback line-spacing flag; the StaticLayout variant below does the
     * same.
     */
    public static final boolean isBoringFallbackSpacing(BoringLayout builder) {
        return builder.isFallbackLineSpacingEnabled();
    }

    public static final boolean isStaticFallbackSpacing(StaticLayout builder) {
        return builder.isFallbackLineSpacingEnabled();
    }

    public static void applyAppLocale(Activity activity) {
        String localeName = SettingsMapper.read(activity).localeOverride;
        // The value "default" leaves the locale untouched.
        if (!ObjectChecks.areEqual(localeName, "default"))
        {
            int i = Build.VERSION.SDK_INT;
            // From API 33 the locale goes to LocaleManager for the whole app, and list_languages
            // in the app preferences is then written back to "default".
            if (i >= 33) {
                LocaleManager localeManager = activity.getSystemService(LocaleManager.class);

                localeManager.setApplicationLocales(
                        LocaleList.forLanguageTags(localeName)
                );

                activity.getSharedPreferences(PreferenceNames.getSharedPreferencesName(activity), Context.MODE_PRIVATE)
                        .edit()
                        .putString("list_languages", "default")
                        .apply();

            } else {
                android.content.res.Configuration conf = new Configuration(activity.getResources().getConfiguration());

                // Splits at the first hyphen into language and country: "pt-BR" gives pt and BR,
                // "zh-Hant-TW" gives zh and Hant-TW, and "de" stays language only.
                Locale locale = StringBlankUtils.contains(localeName, "-") ? new Locale(localeName.substring(0, localeName.indexOf('-')), localeName.substring(localeName.indexOf('-') + 1)) : new Locale(localeName);
                conf.locale = locale;
                // Only this activity's resources are updated on releases before API 33.
                activity.getResources().updateConfiguration(conf, activity.getResources().getDisplayMetrics());
            }
        }
    }

    public static void checkDecoderCrash(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("DecoderTombstone", Context.MODE_PRIVATE);

        int crash = prefs.getInt("CrashCount", 0);
        int last = prefs.getInt("LastNotifiedCrashCount", 0);

        // Acts only when CrashCount is nonzero and differs from LastNotifiedCrashCount.
        if (crash != 0 && crash != last) {
            // Every third crash, counts 3, 6, 9 and so on, clears the video settings and shows the
            // reset dialog; other counts, such as 4 after 3, show the error dialog.
            if (crash % 3 == 0) {

                activity.getSharedPreferences(PreferenceNames.getSharedPreferencesName(activity), Context.MODE_PRIVATE)
                        .edit()
                        .remove("seekbar_bitrate_kbps")
                        .remove("seekbar_bitrate")
                        .remove("seekbar_resolutions_scale")
                        .remove("list_resolution_fps")
                        .remove("list_resolution")
                        .remove("list_fps")
                        .remove("video_format")
                        .remove("checkbox_enable_hdr")
                        .remove("checkbox_enable_hdr_high_brightness")
                        .remove("checkbox_hdr_brightness_override")
                        .remove("seekbar_hdr_peak_brightness_nits")
                        .remove("checkbox_unlock_fps")
                        .remove("checkbox_full_range")
                        .apply();

                String title = activity.getResources().getString(R.string.title_decoding_reset);
                title.getClass();


                String message = activity.getResources().getString(R.string.message_decoding_reset);
                message.getClass();


                // Both branches pass prefs, the crash count and a variant, 0 for reset and 1 for
                // error, to the dialog's action.
                CrashNoticeAction onCreate = new CrashNoticeAction(prefs, crash, 0);

                // runOnUiThread posts the dialog to the UI thread when called from another thread.
                activity.runOnUiThread(new PairingDialog(activity, title,
                        message,
                        onCreate,
                        null,
                        48));
            } else {

                String title = activity.getResources().getString(R.string.title_decoding_error);
                title.getClass();

                String message = activity.getResources().getString(R.string.message_decoding_error);
                message.getClass();

                CrashNoticeAction onCreate = new CrashNoticeAction(prefs, crash, 1);

                activity.runOnUiThread(new PairingDialog(activity, title,
                        message,
                        onCreate,
                        null,
                        48));
            }
        }
    }
}
