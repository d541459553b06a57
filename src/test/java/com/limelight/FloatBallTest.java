package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.limelight.binding.input.driver.UsbDriverService;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;

import unnamed.Capability;
import unnamed.DisplayInfo;
import unnamed.DisplayLayout;
import unnamed.FloatBallManager;
import unnamed.FloatBallView;
import unnamed.FunctionKeyBinding;
import unnamed.PreferenceNames;
import unnamed.QualityPickerView;
import unnamed.Side;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    private HostStandIn host;

    @Before
    public void startHost() throws Exception {
        host = new HostStandIn("Tower");
        host.pairedClients.add("0123456789ABCDEF");
    }

    @After
    public void closeHost() {
        host.close();
    }

    private static Intent base(int port) {
        return new Intent(RuntimeEnvironment.getApplication(), Game.class)
                .putExtra("Host", "127.0.0.1").putExtra("Port", port).putExtra("HttpsPort", 47984)
                .putExtra("AppName", "Desktop").putExtra("AppId", 1).putExtra("UniqueId", "0123456789ABCDEF")
                .putExtra("UUID", "pc-1").putExtra("PcName", "Tower").putExtra("Width", 1920).putExtra("Height", 1080)
                .putExtra("Fps", 60).putExtra("Bitrate", 20000);
    }

    private static Game start(Intent intent) throws InterruptedException {
        return StreamTest.start(intent);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp; the ball sees a tap or a drag from the coordinates
        // alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static View rowAt(FloatBallManager ball, int index) {
        // The rows sit two groups deep inside the menu view, so index 0 is the first row as listed
        // by rows().
        return ((ViewGroup) ((ViewGroup) ball.menuView.getChildAt(0)).getChildAt(0)).getChildAt(index);
    }

    private static List<String> rows(View view, List<String> out) {
        // A group with no content description is only a container and is searched; a view that has
        // one counts as a row, and its children are not searched.
        if (view instanceof ViewGroup && view.getContentDescription() == null) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        } else if (view.getContentDescription() != null) {
            // Views without a description that are not groups are skipped, so only labelled rows
            // are listed.
            out.add(view.getContentDescription().toString());
        }
        return out;
    }

    // Job 5: the ball docks right, half-hides after the delay, a tap opens the rows the session allows,
    // session controls open their panel, and after a drag and a rotation it keeps its edge and height.
    @Test
    public void floatBallDocksHidesOpensMenuAndKeepsPlace() throws Exception {
        Game game = start(base(host.port()));
        FloatBallManager ball = game.floatBall;
        assertTrue(ball.isBallAttached());
        // A fresh ball starts docked on the right edge, fully on screen at maxX().
        assertEquals(ball.maxX(), ball.layoutParams.x);
        // The ball must have auto-hidden by 3.1 s of main-thread time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(ball.autoHidden);
        // Half-hidden means half the ball is past the right edge: a 100 px ball on a 1000 px
        // screen sits at x = 950.
        assertEquals(ball.screenWidth - ball.ballSize / 2, ball.layoutParams.x);
        assertEquals(0.5f, ball.ballView.getAlpha(), 0.01f);

        touch(ball.ballView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball.ballView, MotionEvent.ACTION_UP, 10, 10);
        // A tap brings the ball back from half-hidden; idling 400 ms lets the menu open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(ball.autoHidden);
        // These rows are what a plain session with no host display layout allows, in menu order.
        assertEquals(List.of("Keyboard", "Mouse mode", "Direct touch", "Quality · High", "Microphone", "Exit stream", "End session"),
                rows(ball.menuView, new ArrayList<>()));
        // Row 1 is "Mouse mode": it turns on touchpad mode and closes the menu.
        rowAt(ball, 1).performClick();
        assertTrue(game.getStreamConfig().enableTouchpadMode);
        assertFalse(ball.isMenuShowing());

        // Setting a displayed connection and a display layout makes the menu offer "Session
        // controls" at row 3, in place of the quality row.
        game.displayedConnection = game.activeConnection;
        game.displayLayout = new DisplayLayout(List.of(new DisplayInfo(100, 100, "DISPLAY1", "MON-1", "Tower screen", List.of(100, 150), true, true)));
        ball.showMenu();
        List<String> withPanel = rows(ball.menuView, new ArrayList<>());
        assertEquals("Session controls", withPanel.get(3));
        assertFalse(withPanel.contains("Quality · High"));
        // Opening session controls replaces the menu's first child with the panel.
        rowAt(ball, 3).performClick();
        assertTrue(((ViewGroup) ball.menuView).getChildAt(0) instanceof FloatBallView);

        ball.hideMenu(false);
        // Dragging from (300, 200) to (0, 150) releases the ball nearest the left edge.
        touch(ball.ballView, MotionEvent.ACTION_DOWN, 300, 200);
        touch(ball.ballView, MotionEvent.ACTION_MOVE, 0, 150);
        touch(ball.ballView, MotionEvent.ACTION_UP, 0, 150);
        assertEquals(Side.LEFT, ball.edgeSide);
        float fraction = ball.yFraction;
        // The rotation is delivered by calling the ball's configuration callback with the new
        // configuration; idling then lets any posted re-placement run.
        RuntimeEnvironment.setQualifiers("+land");
        ball.configCallbacks.onConfigurationChanged(game.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Side.LEFT, ball.edgeSide);
        assertEquals(ball.bounds.left, ball.layoutParams.x);
        // Height is kept as a fraction of the movable range: with top 0, maxY 1000 and fraction
        // 0.3, y = 300.
        assertEquals(ball.bounds.top + (int) (fraction * (ball.maxY() - ball.bounds.top)), ball.layoutParams.y);
        // The placed y is also stored under "lastY"; -1 stands for no stored value.
        assertEquals(ball.layoutParams.y, game.getSharedPreferences("FloatBallPrefs", 0).getInt("lastY", -1));
    }

    // Job 6: a stream on a CyberBase host reads the launcher config from the stand-in; its F-key bindings reach the game.
    @Test
    public void cyberBaseLauncherConfigReachesTheGame() throws Exception {
        try (HostStandIn host = new HostStandIn("Base")) {
            host.pairedClients.add("0123456789ABCDEF");
            host.serverType = "CyberBase";
            // F5 is listed before F2 here, and F2 has no name; the check below shows how both
            // cases come out.
            host.launcherConfig = "{\"bindings\":{\"F5\":{\"bundle\":\"com.apple.Notes\",\"name\":\"Notes & more\"},\"F2\":{\"bundle\":\"com.apple.Safari\"}}}";
            Game game = start(base(host.port()).putExtra("ServerCert", host.cert.getEncoded()).putExtra("CyberBaseLaunchHandoff", true));
            // The launcher config arrives off the main thread: poll up to 100 × 50 ms = 5 s,
            // idling the main looper each time.
            for (int i = 0; i < 100 && game.keyboardLauncherKeys.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(game.keyboardLauncherEnabled);
            // Bindings are ordered by key number, not by their order in the JSON. A binding
            // without a name shows its key ("F2"), and a given name is kept as written.
            assertEquals(List.of(new FunctionKeyBinding(2, "F2", "com.apple.Safari", null), new FunctionKeyBinding(5, "Notes & more", "com.apple.Notes", null)),
                    game.keyboardLauncherKeys);
        }
    }

    // Session rows: on a CyberBase host the screen row lists the host's displays in a dialog; on a plain host
    // a quality preset sends its bitrate to the streaming core and the session's video settings take it.
    @Test
    public void screenRowListsHostDisplaysAndQualityPresetSetsBitrate() throws Exception {
        try (HostStandIn host = new HostStandIn("Base")) {
            host.pairedClients.add("0123456789ABCDEF");
            host.serverType = "CyberBase";
            Game game = start(base(host.port()).putExtra("ServerCert", host.cert.getEncoded()).putExtra("CyberBaseLaunchHandoff", true));
            // The quick menu lists no screen row, so the test builds it as the menu builds its rows.
            android.widget.LinearLayout box = new android.widget.LinearLayout(game);
            game.floatBall.addMenuItem(box, game, Capability.SCREEN, 0, 0, 0);
            box.getChildAt(0).performClick();
            // The display list is fetched from the host, so wait up to 5 s for the dialog.
            for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One entry per host display, by its name; the dialog lists the same entries.
            assertEquals(List.of("Base screen"), game.pendingScreens);
            assertArrayEquals(new CharSequence[]{"Base screen"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        }

        Game game = start(base(host.port()));
        game.floatBall.showMenu();
        rowAt(game.floatBall, 3).performClick();
        QualityPickerView picker = (QualityPickerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The first preset carries 10000 kbps; the core, the session's video config and the stream
        // config must all take it.
        picker.optionsView.getChildAt(0).performClick();
        assertEquals("bitrate 10000", MoonBridge.sent.get(MoonBridge.sent.size() - 1));
        assertEquals(10000, game.sessionConfig.info.getVideoConfig().bitrateKbps);
        assertEquals(10000, game.getStreamConfig().bitrateKbps);
    }

    // Session panel on a CyberBase host (PcView → AppView → Game, streaming the host's extension display, a virtual one): a
    // workspace row sets that display's scale on the host, a quality row sends its preset's bitrate to the core; both are stored with
    // the other stored settings as they were, and the next stream starts with them.
    @Test
    public void sessionPanelSetsWorkspaceScaleAndQuality() throws Exception {
        AppListTest apps = new AppListTest();
        apps.start();
        try {
            SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
            // Stored as false beforehand, so the check below shows that saving the panel's choices
            // writes the other settings back unchanged.
            prefs.edit().putBoolean("checkbox_adaptive_panel_viewport", false).commit();
            AppView view = apps.cyberBaseAppView();
            // The third display choice streams the host's extension display, so the layout then
            // holds two displays.
            view.displayRadioGroup.getChildAt(2).performClick();
            Game game = AppListTest.launchSteam(view);
            AppListTest.waitFor(() -> game.displayLayout != null && game.displayLayout.displays.size() == 2 && game.floatBall != null);
            sessionPanelRow(game, "LARGE_TEXT").performClick();
            // Scaling is asynchronous: wait until the host reports scale 200 and the request has
            // finished.
            AppListTest.waitFor(() -> Integer.valueOf(200).equals(apps.host.virtualScale) && !game.scaleRequestActive);
            // Only the virtual display's scale changes; the host's main display stays at 100.
            assertEquals(100, apps.host.displayScale);
            sessionPanelRow(game, "SMOOTH").performClick();
            assertEquals("bitrate 10000", MoonBridge.sent.get(MoonBridge.sent.size() - 1));
            assertEquals(10000, game.sessionConfig.info.getVideoConfig().bitrateKbps);
            // Both panel choices are stored: the workspace scale, and the quality tier (0 for
            // SMOOTH).
            assertEquals(200, prefs.getInt("cyberbase_virtual_workspace_scale", -1));
            assertEquals(0, prefs.getInt("cyberbase_quality_tier", -1));
            assertFalse(prefs.getBoolean("checkbox_adaptive_panel_viewport", true));
            game.finish();
            Game next = AppListTest.launchSteam(view);
            AppListTest.waitFor(() -> next.displayLayout != null && next.displayLayout.displays.size() == 2 && next.floatBall != null);
            // The next stream starts with the stored tier's bitrate, and the panel marks that tier
            // with a bullet.
            assertEquals(10000, next.getStreamConfig().bitrateKbps);
            assertEquals("\u2022 SMOOTH", ((TextView) sessionPanelRow(next, "SMOOTH")).getText().toString());
        } finally {
            apps.stop();
        }
    }

    /** Opens the float ball's session controls and finds the enabled row of that text. */
    private static View sessionPanelRow(Game game, String text) {
        game.floatBall.showMenu();
        ArrayList<View> found = new ArrayList<>();
        // The panel row is found by content description and the row inside it by its text; get(0)
        // throws if either is missing.
        game.floatBall.menuView.findViewsWithText(found, "Session controls", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        found.clear();
        game.floatBall.menuView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // A disabled row would take the click without acting, so it fails here instead.
        assertTrue(found.get(0).isEnabled());
        return found.get(0);
    }

    // USB: the stream binds the USB driver service; its permission prompt is counted on the game, and the granted reply claims the device.
    @Test
    public void usbDriverPermissionReplyReachesTheGame() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        UsbDriverService service = Robolectric.buildService(UsbDriverService.class).create().get();
        // Maps the service intent to this instance's binder, so the game's bind reaches the
        // service created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UsbDriverService.class),
                new android.content.ComponentName(app, UsbDriverService.class), service.onBind(null));
        UsbManager usb = app.getSystemService(UsbManager.class);
        UsbDevice pad = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x45e, 0x2ea, 0, 0, 0, "Microsoft", "Pad", "1.0",
                new android.hardware.usb.UsbConfiguration[0], "1", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Default());
        // Added without permission, so starting the stream must ask for it once.
        shadowOf(usb).addOrUpdateUsbDevice(pad, false);
        Game game = start(base(host.port()));
        assertTrue(game.usbDriverBinding.bound);
        assertEquals(1, game.pendingUsbPermissions);
        usb.grantPermission(pad);
        // The reply is sent to this package, as the permission prompt's result would be; idling
        // delivers it before the counts are checked.
        app.sendBroadcast(new Intent(UsbDriverService.ACTION_USB_PERMISSION).setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, pad).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.pendingUsbPermissions);
        assertEquals(List.of(pad), service.claimedDevices);
    }
}
