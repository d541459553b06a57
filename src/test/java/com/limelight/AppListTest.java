package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.preferences.StreamSettings;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;
import com.limelight.widget.GamesWidgetProvider;
import com.limelight.widget.GamesWidgetService;
import com.limelight.widget.WidgetConfigurationActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppObject;
import unnamed.HostAddress;
import unnamed.PairingState;
import unnamed.PreferenceNames;
import unnamed.ProfileType;
import unnamed.ScalePanel;

/**
 * waitFor idles the main looper so that posted work gets to run between checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ComputerManagerService service;
    HostStandIn host;

    @Before
    public void start() throws Exception {
        // AppView's binding waits for the discovery service, as in the app.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, com.limelight.discovery.DiscoveryService.class),
                Robolectric.buildService(com.limelight.discovery.DiscoveryService.class).create().get().binder);
        // The same service instance is used by the test and bound by the activities, so both see
        // the same computers.
        service = Robolectric.buildService(ComputerManagerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ComputerManagerService.class), service.binder);
        host = new HostStandIn("DESKTOP-1");
        host.apps.put(2, "Steam");
        host.pairedClients.add(service.getUniqueId());
        assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
    }

    @After
    public void stop() {
        // Tears down in the reverse order of setup.
        host.close();
        service.onDestroy();
    }

    /** PcView → tap the paired host → AppView. */
    private AppView openAppView() throws Exception {
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        // Tap only once the single card shows and the host reads as paired; an earlier tap could
        // find no item or an unpaired host.
        waitFor(() -> pc.pcGridAdapter.getCount() == 1 && service.getComputer(host.uuid).pairState == PairingState.PAIRED);
        ((GridView) pc.findViewById(R.id.pcGridView)).performItemClick(null, 0, 0);
        // Robolectric records the intent instead of starting it, so AppView is built from it by
        // hand.
        Intent intent = shadowOf(pc).getNextStartedActivity();
        return Robolectric.buildActivity(AppView.class, intent).setup().get();
    }

    // Jobs 1-2: the cached list shows first (placeholder hue), then the host's list (cached for next time) with its box art; re-polls pick up new apps; the combination mode is kept.
    @Test
    public void loadsCachedThenHostAppList() throws Exception {
        // The cached list lives at cacheDir/applist/<host uuid>. This one names only app 9, which
        // the host does not serve.
        File cache = new File(new File(app.getCacheDir(), "applist"), host.uuid);
        cache.getParentFile().mkdirs();
        Files.writeString(cache.toPath(), "<root status_code=\"200\"><App><AppTitle>Old</AppTitle><ID>9</ID></App></root>");
        // The mode is stored as the string "1" and must read back as the int 1.
        app.getSharedPreferences(PreferenceNames.getSharedPreferencesName(app), 0).edit().putString("list_screen_combination_mode", "1").apply();
        AppView view = openAppView();
        assertEquals(1, view.combinationMode);
        waitFor(() -> view.adapter.getCount() == 1);
        assertEquals("Old", view.adapter.getItem(0).toString());
        // Until its box art loads, a tile shows a plain colour placeholder.
        assertTrue(tileArt(view, 0).getDrawable() instanceof ColorDrawable);
        // There are two apps once the host's list comes in, with box art for both, keyed by app
        // id.
        waitFor(() -> view.adapter.getCount() == 2 && view.boxArt.size() == 2);
        assertEquals("Steam", view.adapter.getItem(1).toString());
        // The tile's tag must be the same object that boxArt holds for app 2.
        assertSame(view.boxArt.get(2), tileArt(view, 1).getTag());
        assertTrue(Files.readString(cache.toPath()).contains("<AppTitle>Steam</AppTitle>"));
        // A third app added on the host must appear through a later poll within waitFor's 20
        // seconds.
        host.apps.put(3, "Emulator");
        waitFor(() -> view.adapter.getCount() == 3);
    }

    // Job 2: the focused tile's box art becomes the blurred backdrop; in soft-colour mode the backdrop takes the art's dominant colour instead.
    @Test
    public void focusedTileSetsBackdrop() throws Exception {
        AppView view = openAppView();
        waitFor(() -> view.adapter.getCount() == 2);
        ImageView backdrop = view.findViewById(R.id.appBackdrop);
        // Selecting position 1 by hand stands in for focus moving to the second tile.
        view.grid.getOnItemSelectedListener().onItemSelected(view.grid, null, 1, 1);
        assertEquals("Steam", ((android.widget.TextView) view.findViewById(R.id.appListSelected)).getText().toString());
        float[] hsv = new float[3];
        // The first tile may have been focused on its own before; wait for the chosen tile's art.
        waitFor(() -> {
            if (!(backdrop.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                return false;
            }
            android.graphics.Color.colorToHSV(((android.graphics.drawable.BitmapDrawable) backdrop.getDrawable()).getBitmap().getPixel(0, 0), hsv);
            // The expected hue is 2 * 47 % 360 = 94 degrees, give or take 2.
            return Math.abs(hsv[0] - 2 * 47 % 360) < 2f;
        });
        // The backdrop is drawn partly transparent, at alpha 110 of 255.
        assertEquals(110, backdrop.getImageAlpha());
        view.themeStyle = unnamed.ThemeStyle.SoftColor;
        view.grid.getOnItemSelectedListener().onItemSelected(view.grid, null, 1, 1);
        // In soft-colour mode, the backdrop's background becomes the cached colour for app 2.
        waitFor(() -> view.colorCache.containsKey(2) && backdrop.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) backdrop.getBackground()).getColor() == view.colorCache.get(2));
        assertNull(backdrop.getDrawable());
        android.graphics.Color.colorToHSV(view.colorCache.get(2), hsv);
        assertEquals(2 * 47 % 360, hsv[0], 2f);
    }

    // Job 3: with another app running, a tap asks to quit it first; yes quits it on the host and starts the stream.
    @Test
    public void quitsRunningAppThenLaunches() throws Exception {
        // The host reports app 1 as running, so tapping app 2 must ask before quitting it.
        host.currentGame = 1;
        AppView view = openAppView();
        waitFor(() -> view.adapter.getCount() == 2 && view.computer.runningGameId == 1);
        view.onAppClicked((AppObject) view.adapter.getItem(1));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming quits the running app on the host before the stream activity starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.currentGame == 0 && shadowOf(view).peekNextStartedActivity() != null);
        assertEquals(app.getString(R.string.applist_quit_success), ShadowToast.getTextOfLatestToast());
        Intent game = shadowOf(view).getNextStartedActivity();
        assertEquals("com.limelight.Game", game.getComponent().getClassName());
        assertEquals("Steam", game.getStringExtra("AppName"));
        assertEquals(2, game.getIntExtra("AppId", 0));
        // The launch carries the host's HTTPS port and this client's unique id along with the app.
        assertEquals(host.httpsPort, game.getIntExtra("HttpsPort", 0));
        assertEquals(service.getUniqueId(), game.getStringExtra("UniqueId"));
    }

    // Job 4: a host's shortcut (ids as ShortcutTrampoline gets them) opens the host's app list, which publishes the
    // host's launcher shortcut.
    @Test
    public void shortcutOpensHostApps() throws Exception {
        // The extras are the host's UUID and name, as a host shortcut carries them.
        Intent shortcut = new Intent(app, ShortcutTrampoline.class).putExtra("UUID", host.uuid).putExtra("Name", "DESKTOP-1");
        ShortcutTrampoline trampoline = Robolectric.buildActivity(ShortcutTrampoline.class, shortcut).setup().get();
        // The trampoline hands on to AppView and finishes at once.
        assertTrue(trampoline.isFinishing());
        AppView view = Robolectric.buildActivity(AppView.class, shortcutOf(trampoline)).setup().get();
        // Opening the app list publishes a dynamic shortcut for its host; poll until it appears.
        waitFor(() -> !view.shortcutHelper.shortcutManager.getDynamicShortcuts().isEmpty());
        Intent launcher = view.shortcutHelper.shortcutManager.getDynamicShortcuts().get(0).getIntent();
        assertEquals(ShortcutTrampoline.class.getName(), launcher.getComponent().getClassName());
        assertEquals(host.uuid, launcher.getStringExtra("UUID"));
    }

    // Shortcuts: a tile's long press pins the app's shortcut (ShortcutHelper.requestShortcut); the shortcut opens that
    // app's stream through ShortcutTrampoline and the app picker (AppSelectionActivity, startAppSelection).
    @Test
    public void tileLongPressPinsAppShortcut() throws Exception {
        AppView view = openAppView();
        waitFor(() -> view.adapter.getCount() == 2);
        // A true answer shows the long press was consumed; the pinned shortcut is read back next.
        assertTrue(view.grid.getOnItemLongClickListener().onItemLongClick(view.grid, null, 1, 1));
        ShortcutInfo pinned = view.shortcutHelper.shortcutManager.getPinnedShortcuts().get(0);
        // The label joins the app name and the host name as "app (host)".
        assertEquals("Steam (DESKTOP-1)", pinned.getShortLabel().toString());
        ShortcutTrampoline trampoline = Robolectric.buildActivity(ShortcutTrampoline.class, pinned.getIntent()).setup().get();
        // The pinned shortcut goes trampoline, then app picker, then stream, each built from the
        // intent the step before started.
        AppSelectionActivity pick = Robolectric.buildActivity(AppSelectionActivity.class, shadowOf(trampoline).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        Intent game = shadowOf(pick).getNextStartedActivity();
        assertEquals(Game.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("AppId", 0));
        assertTrue(pick.isFinishing());
    }

    // Widget: a configured widget's grid (GamesWidgetService) lists the stored host's apps, a tile naming its app; the
    // title opens the host's app picker (AppSelectionActivity) with the host's cached apps.
    @Test
    public void widgetListsHostAppsAndTitleOpensPicker() throws Exception {
        cacheSteam();
        // The shadow creates a widget id without any launcher.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GamesWidgetProvider.class, R.layout.widget_games);
        WidgetConfigurationActivity widget = Robolectric.buildActivity(WidgetConfigurationActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // Lets the configuration screen fill its host list before the first entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        widget.hostList.getChildAt(0).performClick();
        GamesWidgetService.AppsFactory grid = (GamesWidgetService.AppsFactory) Robolectric.buildService(GamesWidgetService.class).create().get()
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The factory loads its data only when asked here, as a widget host would ask.
        grid.onDataSetChanged();
        assertEquals(1, grid.getCount());
        // A tile's RemoteViews are applied to a real view so the app name can be read.
        assertEquals("Steam", ((TextView) grid.getViewAt(0).apply(app, null)).getText().toString());
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.widget_title).performClick();
        Intent title = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(host.uuid, title.getStringExtra("UUID"));
        AppSelectionActivity pick = Robolectric.buildActivity(AppSelectionActivity.class, title).setup().get();
        // The picker lists the one app that cacheSteam wrote to the cache.
        assertEquals(1, pick.list.getCount());
    }

    private void cacheSteam() throws Exception {
        File cache = new File(new File(app.getCacheDir(), "applist"), host.uuid);
        cache.getParentFile().mkdirs();
        // A cached list that names one app, id 2.
        Files.writeString(cache.toPath(), "<root status_code=\"200\"><App><AppTitle>Steam</AppTitle><ID>2</ID></App></root>");
    }

    /** A CyberBase host (certificate pinned, as pairing leaves it): AppView shows its display choice. */
    AppView cyberBaseAppView() throws Exception {
        // The host now reports the server type that AppView's display choice depends on.
        host.serverType = "CyberBase";
        // Polled again now, so that AppView finds the host marked CyberBase whatever the poll thread's timing.
        assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
        service.getComputer(host.uuid).serverCert = host.cert;
        AppView view = openAppView();
        // displaySelection is null until AppView builds it, so it is checked before its
        // visibility.
        waitFor(() -> view.adapter.getCount() == 2 && view.displaySelection != null && view.displaySelection.getVisibility() == View.VISIBLE);
        return view;
    }

    /** Taps Steam and starts Game from the launch AppView fires; waits until the host's session info is in. */
    static Game launchSteam(AppView view) throws Exception {
        view.onAppClicked((AppObject) view.adapter.getItem(1));
        // The stream is built from the intent that AppView started on the tap.
        Game game = Robolectric.buildActivity(Game.class, shadowOf(view).getNextStartedActivity()).setup().get();
        waitFor(() -> game.connected && game.sessionConfig != null && game.sessionConfig.info.hostPlatform != null);
        return game;
    }

    // CyberBase jobs 1-2: AppView lists the host's displays and the privacy and extension targets; the launch carries the chosen one
    // (Game hands it to the host's display switch before the launch),
    // and Game runs the CyberBase profile with the host's platform.
    @Test
    public void cyberBaseLaunchCarriesChosenDisplay() throws Exception {
        AppView view = cyberBaseAppView();
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < view.displayRadioGroup.getChildCount(); i++) {
            targets.add(((RadioButton) view.displayRadioGroup.getChildAt(i)).getText().toString());
        }
        // The list offers the host's screen first, then the privacy and extension targets.
        assertEquals(List.of("DESKTOP-1 screen", "privacy", "extension"), targets);
        // This is the button checked by default, before any tap.
        assertEquals(212400, view.displayRadioGroup.getCheckedRadioButtonId());
        // Clicking child 1 picks the privacy target.
        view.displayRadioGroup.getChildAt(1).performClick();
        Game game = launchSteam(view);
        assertTrue(game.getIntent().getBooleanExtra("CyberBaseLaunchHandoff", false));
        assertEquals("privacy", game.getIntent().getStringExtra("CyberBaseTargetMode"));
        // Exactly one display action reached the host before the launch.
        assertEquals(List.of("super_on"), host.displayActions);
        assertEquals(ProfileType.CYBER_BASE, game.sessionConfig.info.profileType);
        assertEquals("windows", game.sessionConfig.info.hostPlatform);
        // Opened by the card menu's "CyberBase display mode" (PcView's RequestKind): that mode stays chosen over the display list and the launch carries it.
        AppView asked = Robolectric.buildActivity(AppView.class, new Intent(view.getIntent()).putExtra("RequestKind", "EXTEND")).setup().get();
        // A RequestKind of EXTEND must win over the default choice.
        waitFor(() -> asked.adapter.getCount() == 2 && asked.displaySelection != null && asked.displaySelection.getVisibility() == View.VISIBLE);
        assertEquals(212402, asked.displayRadioGroup.getCheckedRadioButtonId());
        asked.onAppClicked((AppObject) asked.adapter.getItem(1));
        assertEquals("extension", shadowOf(asked).getNextStartedActivity().getStringExtra("CyberBaseTargetMode"));
    }

    // CyberBase job 3: the host's launcher config binds F5; pressing F5 in the stream makes the host launch that bundle (with the
    // session's token) instead of sending the key.
    @Test
    public void cyberBaseLauncherKeyLaunchesBundle() throws Exception {
        // A launcher config that binds F5 to a bundle, that bundle offered by the host, and the
        // session's token.
        host.launcherConfig = "{\"bindings\":{\"F5\":{\"bundle\":\"com.example.notes\",\"name\":\"Notes\"}}}";
        host.launcherBundles.add("com.example.notes");
        host.launcherToken = "session-1";
        Game game = launchSteam(cyberBaseAppView());
        waitFor(() -> game.keyboardLauncherEnabled && !game.keyboardLauncherKeys.isEmpty());
        // Cleared so that only input sent by this key press is checked.
        MoonBridge.sent.clear();
        game.onKeyDown(KeyEvent.KEYCODE_F5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
        game.onKeyUp(KeyEvent.KEYCODE_F5, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F5));
        waitFor(() -> "com.example.notes".equals(host.launchedBundle));
        // The bound key is consumed, so nothing reaches the host as key input.
        assertEquals(List.of(), MoonBridge.sent);
    }

    // CyberBase job 4: the session controls of a Windows host show its display's scale row; choosing 125 % sets the host's scale
    // (and the displays are read again), a scale the display does not offer is refused.
    @Test
    public void cyberBaseSessionControlsSetWindowsScale() throws Exception {
        Game game = launchSteam(cyberBaseAppView());
        waitFor(() -> game.displayLayout != null && game.floatBall != null);
        game.floatBall.showMenu();
        ArrayList<View> found = new ArrayList<>();
        game.floatBall.menuView.findViewsWithText(found, "Session controls", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // found still holds the earlier match, so the 125% row is its last element.
        game.floatBall.menuView.findViewsWithText(found, "125%", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        // The host applies the scale, and the request flag clears before the toast is checked.
        waitFor(() -> host.displayScale == 125 && !game.scaleRequestActive);
        assertEquals(app.getString(R.string.ssk_windows_scale_applied, 125), ShadowToast.getTextOfLatestToast());
        waitFor(() -> Integer.valueOf(125).equals(game.displayLayout.displays.get(0).currentScale));
        // A scale the display does not offer is refused before the host is asked: the row goes back, the host's scale stays.
        ScalePanel row = game.createScaleRow(game.displayLayout.displays.get(0));
        game.requestWindowsScale(game.displayLayout.displays.get(0), 110, row);
        waitFor(() -> !game.scaleRequestActive);
        assertEquals(app.getString(R.string.ssk_windows_scale_failed, "Windows display does not support 110% scaling"), ShadowToast.getTextOfLatestToast());
        // The row is set back to the display's current 125.
        assertEquals(Integer.valueOf(125), row.settings.scale);
        assertEquals(125, host.displayScale);
    }

    // A plain host (certificate pinned, as pairing leaves it) answers no CyberBase requests: the launch from AppView shows no
    // display choice, carries no display target, and the stream starts without the launcher's failure toast.
    @Test
    public void plainHostLaunchShowsNoDisplayChoiceOrLauncherToast() throws Exception {
        service.getComputer(host.uuid).serverCert = host.cert;
        AppView view = openAppView();
        waitFor(() -> view.adapter.getCount() == 2 && view.displaysResolved);
        assertTrue(view.displaySelection == null || view.displaySelection.getVisibility() != View.VISIBLE);
        Game game = launchSteam(view);
        // Three seconds of main-looper time let any late launcher toast show before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(game.getIntent().getBooleanExtra("CyberBaseLaunchHandoff", false));
        assertEquals(List.of(), host.displayActions);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.keyboard_launcher_config_failure)));
    }

    // Clipboard job: with clipboard sync turned on in the settings screen, a text copied during the stream reaches the host as a blob and a reference to it.
    @Test
    public void copiedTextReachesHostAsBlobAndReference() throws Exception {
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        // The setting is turned on through the real settings screen, not by writing the preference
        // directly.
        pc.findViewById(R.id.settingsButton).performClick();
        StreamSettings settings = Robolectric.buildActivity(StreamSettings.class, shadowOf(pc).getNextStartedActivity()).setup().get();
        ((StreamSettings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .findPreference("checkbox_enable_clipboard_sync").performClick();
        Game game = launchSteam(cyberBaseAppView());
        // A non-ASCII text checks that the blob keeps its UTF-8 bytes.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("t", "héllo"));
        waitFor(() -> !host.clipboardMessages.isEmpty());
        String id = host.clipboardBlobs.keySet().iterator().next();
        assertEquals("héllo", new String(host.clipboardBlobs.get(id), StandardCharsets.UTF_8));
        // The first message must name the same blob id under which the bytes were stored.
        assertTrue(host.clipboardMessages.get(0), host.clipboardMessages.get(0).startsWith("3:{\"id\":\"" + id + "\""));
    }

    private static ImageView tileArt(AppView view, int position) {
        // A null convertView makes the adapter build a fresh tile on each call.
        return view.adapter.getView(position, null, view.grid).findViewById(R.id.grid_image);
    }

    private static Intent shortcutOf(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppView.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds of wall time. Each round advances the main looper by 500 ms,
        // then sleeps 50 ms for background threads.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The condition is checked after each idle, so posted work has had a chance to run.
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached");
    }
}
