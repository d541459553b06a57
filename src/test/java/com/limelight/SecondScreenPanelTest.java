package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;
import com.limelight.theme.CyberBootView;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.HoldToMagnifyView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import unnamed.CustomKeyEditorView;
import unnamed.CustomScheme;
import unnamed.JoystickLedController;
import unnamed.KeyCategory;
import unnamed.KeyDef;
import unnamed.PanelMode;
import unnamed.PreferenceNames;
import unnamed.SecondScreenController;
import unnamed.SecondScreenPanel;
import unnamed.SelectionState;
import unnamed.ThemeLoader;
import unnamed.VideoDecoder;

// The second-screen panel as Game opens it when the stream starts (use_external_display on, a presentation display present).
@RunWith(RobolectricTestRunner.class)
public class SecondScreenPanelTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private int displayId;
    private Game game;
    private SecondScreenController controller;
    private SecondScreenPanel panel;
    private HostStandIn host;
    private Game cyberBase;

    @Before
    public void launch() throws Exception {
        // Both settings must be in place before StreamTest.start, because Game opens the panel as
        // the stream starts.
        PreferenceNames.getDefaultSharedPreferences(app).edit().putBoolean("use_external_display", true).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_ACTIVITIES_ON_SECONDARY_DISPLAYS, true);
        // bootPlayed is static and outlives each test; resetting it makes every launch show the
        // boot overlay again.
        CyberBootView.bootPlayed.set(false);
        // A landscape size, so the first panel uses the landscape layout.
        displayId = ShadowDisplayManager.addDisplay("w640dp-h360dp");
        // The panel needs a presentation display; this flag makes the added display count as one.
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        host = new HostStandIn("Tower");
        host.serverType = "CyberBase";
        Intent intent = StreamTest.launchIntent(host, 881448767)
                .putExtra("Width", 1920).putExtra("Height", 1080).putExtra("Fps", 60);
        game = StreamTest.start(intent);
        controller = game.secondScreenController;
        panel = controller.secondaryPanel;
    }

    @After
    public void closeHost() {
        // cyberBase is set only by startCyberBase, which has already disconnected the first game.
        if (cyberBase != null) {
            cyberBase.disconnect();
        }
        // The host closes last, after every stream using it has ended.
        host.close();
    }

    /** The setup's stream ends and the same launch starts again as a CyberBase one (paired, with the launch handoff). */
    private Game startCyberBase() throws Exception {
        // The first stream ends before the second starts on the same host.
        game.disconnect();
        // Assigning the field lets closeHost disconnect this stream as well.
        return cyberBase = StreamTest.start(new Intent(game.getIntent()).putExtra("ServerCert", host.cert.getEncoded()).putExtra("CyberBaseLaunchHandoff", true));
    }

    // Job 1 (and job 2's boot overlay): the panel goes on the presentation display (landscape layout, cyber boot
    // overlay on top until it has played) and is registered for the game's stats;
    // turning the display to portrait rebuilds it in the portrait layout; removing the display takes it away.
    @Test
    public void presentationDisplayHostsPanel() {
        assertNotNull(panel);
        assertEquals(displayId, panel.presentation.getDisplay().getDisplayId());
        assertFalse(controller.portrait);
        ViewGroup decor = (ViewGroup) panel.presentation.getWindow().getDecorView();
        // The last child of the decor view is drawn on top, which is where the boot overlay sits.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof CyberBootView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ThemeLoader.BOOT_OVERLAY_MS));
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof CyberBootView);
        assertTrue(game.perfListeners.contains(controller));
        ShadowDisplayManager.changeDisplay(displayId, "w360dp-h640dp");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.portrait);
        // A rotation builds a new panel and releases the old one rather than reusing it.
        assertNotSame(panel, controller.secondaryPanel);
        assertTrue(panel.released);
        ShadowDisplayManager.removeDisplay(displayId);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.secondaryPanel);
        assertFalse(game.perfListeners.contains(controller));
    }

    // Job 2: the panel's own controls, as the user taps them: the hint and note tabs hide them, the Codex Micro and
    // keyboard tabs switch what the panel shows, the privacy tab switches the host's screen, zoom-to-fill reaches the game, a new shortcut from the chips is saved and
    // bound to an assist key, and the font scale is stored and the panel rebuilt with larger text.
    @Test
    public void panelControlsStoreChoices() throws Exception {
        tab("Hint").performClick();
        tab("Note").performClick();
        assertEquals(View.GONE, panel.rootView.findViewById(R.id.ssk_assist_hint).getVisibility());
        assertEquals(View.GONE, panel.rootView.findViewById(R.id.ssk_footer_note).getVisibility());
        tab("Codex Micro").performClick();
        assertEquals(View.GONE, panel.microSurface.getVisibility());
        tab("Keyboard").performClick();
        assertEquals(View.GONE, panel.trackpadView.getVisibility());
        assertEquals(View.VISIBLE, panel.secondaryInputView.getVisibility());
        tab("Privacy").performClick();
        // The privacy switch goes through the host. The test polls until the host has seen
        // super_on and the panel shows its assist state.
        AppListTest.waitFor(() -> host.displayActions.contains("super_on") && panel.assistVisible);

        View zoom = find(panel.rootView, game.getString(R.string.ssk_zoom_to_fill));
        zoom.performClick();
        assertTrue(game.zoomToFill && zoom.isActivated());

        tab("New shortcut").performClick();
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        find(content, "Ctrl").performClick();
        find(content, "A").performClick();
        find(content, game.getString(R.string.ssk_save)).performClick();
        // The shortcut is stored as its label, then the key codes after the bar. The same list
        // must survive the font rebuild below.
        assertEquals(Arrays.asList("Ctrl+A|162,65"), panel.listItems);
        tab("Shortcuts").performClick();
        find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "Ctrl+A").performClick();
        find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), game.getString(R.string.ssk_shortcut_assist)).performClick();
        // Assist slot 0 refers to the custom shortcut by its label.
        assertEquals("custom:Ctrl+A", panel.getPreferences().getString("ssk_assist_0", null));

        float textSize = tab("Close").getTextSize();
        SeekBar seek = (SeekBar) findType(panel.rootView, SeekBar.class);
        // setProgress does not call onStopTrackingTouch, so the next line calls it as a lifted
        // finger would.
        seek.setProgress(40);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        // The font change builds a new panel. tab() searches the panel field, so the field must
        // point at the new panel.
        panel = controller.secondaryPanel;
        // Progress 40 gives font scale 1.2, shown as 120.
        assertEquals(1.2f, panel.context.getResources().getConfiguration().fontScale, 0.001f);
        // The half-pixel tolerance absorbs rounding of the scaled text size.
        assertEquals(textSize * 1.2f, tab("Close").getTextSize(), 0.5f);
        assertEquals(1.2f, panel.getPreferences().getFloat("font_scale", 1.0f), 0.001f);
        assertNotNull(find(panel.rootView, game.getString(R.string.ssk_panel_font_value, 120)));
        assertEquals(Arrays.asList("Ctrl+A|162,65"), panel.listItems);
    }

    // Job 3: a Codex Micro gesture (the left stick click turns the dial), a trackpad drag and a trackpad tap reach the host.
    @Test
    public void microPadAndTrackpadSendInput() throws Exception {
        List<String> sent = MoonBridge.sent;
        sent.clear();
        // THUMBL turns the pad's dial, and the host is expected to receive one scroll of 120.
        game.streamView.onKeyPreIme(KeyEvent.KEYCODE_BUTTON_THUMBL,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_THUMBL));
        // The pad's controller sends off the main thread and hands the host's answer back to it.
        AppListTest.waitFor(() -> panel.microSurface.connected);
        assertTrue(sent.toString(), sent.contains("scroll 120"));

        View pad = panel.trackpadView;
        long now = SystemClock.uptimeMillis();
        // Moves are deltas between points: (60-10, 40-10) = 50,30, then (90-60, 40-40) = 30,0.
        float[][] path = {{10, 10}, {60, 40}, {90, 40}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], path[i][0], path[i][1], 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(sent.toString(), sent.contains("move 50,30") && sent.contains("move 30,0"));
        sent.clear();
        // A down and up at one spot with no move is a tap. It sends exactly a left-button press
        // and release, and no motion.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(Arrays.asList("mouse 1 down", "mouse 1 up"), sent);
    }

    // Job 4: the custom layout tab opens the editor (slot grid on the panel, key palette on the device's screen); two keys
    // are placed, a range merges into one key and splits again, and save stores the scheme: its keys show on the panel's
    // keyboard, send to the host, and are still there when the panel is rebuilt.
    @Test
    public void customKeyEditorEditsAndSaves() {
        tab("Custom layout").performClick();
        SelectionState state = (SelectionState) findType(panel.contentArea, SelectionState.class);
        CustomKeyEditorView editor = (CustomKeyEditorView) findType(game.findViewById(android.R.id.content), CustomKeyEditorView.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A chosen tab far along the category row is scrolled into the middle of the row.
        find(editor.categoryRow, game.getString(R.string.ssk_custom_category_function)).performClick();
        // This waits out the smooth scroll. computeScroll then applies the scroller's current
        // position to scrollX.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HorizontalScrollView categories = (HorizontalScrollView) editor.categoryRow.getParent();
        categories.computeScroll();
        assertTrue(categories.getScrollX() > 0);
        find(editor.categoryRow, game.getString(R.string.ssk_custom_category_letters)).performClick();
        assertEquals(KeyCategory.LETTERS, editor.selectedCategoryType);
        // Each palette key fills the next slot: Q, W and E go to slots 0, 1 and 2.
        find(editor.keyGrid, "Q").performClick();
        find(editor.keyGrid, "W").performClick();
        find(editor.keyGrid, "E").performClick();
        // Slot 2 (E) is selected and deleted. Its slot becomes null rather than the later slots
        // shifting down.
        state.grid.getChildAt(2).performClick();
        assertEquals(2, state.selection.index);
        find(editor, game.getString(R.string.ssk_custom_delete)).performClick();
        List items = (List) state.selection.items;
        assertEquals("W", ((KeyDef) items.get(1)).label);
        assertNull(items.get(2));

        // touch() aims from getLeft/getWidth, which only hold real values once the grid is laid
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = state.grid.getChildAt(0), second = state.grid.getChildAt(1);
        // A drag from slot 0 to slot 1 selects both slots as one range.
        touch(state.grid, MotionEvent.ACTION_DOWN, first);
        touch(state.grid, MotionEvent.ACTION_MOVE, second);
        touch(state.grid, MotionEvent.ACTION_UP, second);
        assertEquals(2, state.selectedIndices().size());
        find(editor, game.getString(R.string.ssk_custom_merge)).performClick();
        // A merge widens the first key of the range to 2, and a split returns it to 1.
        assertEquals(2, ((KeyDef) items.get(0)).width);
        find(editor, game.getString(R.string.ssk_custom_split)).performClick();
        assertEquals(1, ((KeyDef) items.get(0)).width);
        // Slot 1 is chosen and given W, so the saved scheme holds Q and W, the two keys counted
        // below.
        state.grid.getChildAt(1).performClick();
        find(editor.keyGrid, "W").performClick();

        find(editor, game.getString(R.string.ssk_save)).performClick();
        // Saving removes both the editor and the slot grid from their parents.
        assertNull(editor.getParent());
        assertNull(state.getParent());
        List<CustomScheme> saved = panel.customSchemeStore().loadSchemes();
        assertEquals(1, saved.size());
        assertEquals("Custom 1", saved.get(0).getName());
        // The active-scheme preference holds the saved scheme's id.
        assertEquals(saved.get(0).getId(), panel.getPreferences().getString(panel.buildActiveSchemeKey(), null));
        assertEquals(2, panel.customKeyRow.getChildCount());
        MoonBridge.sent.clear();
        find(panel.customKeyRow, "W").performClick();
        assertEquals(Arrays.asList("key 87 down mod=0", "key 87 up mod=0"), MoonBridge.sent);

        // The rebuilt panel reads the scheme back from storage.
        controller.scheduleReset();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(panel, controller.secondaryPanel);
        View keys = controller.secondaryPanel.customKeyRow;
        assertNotNull(find(keys, "Q"));
        assertNotNull(find(keys, "W"));
        // Saving the active scheme again replaces it in place.
        panel = controller.secondaryPanel;
        tab("Custom layout").performClick();
        find(findType(game.findViewById(android.R.id.content), CustomKeyEditorView.class), game.getString(R.string.ssk_save)).performClick();
        // Saving again with the active scheme open replaces it, so the count stays at 1.
        assertEquals(1, panel.customSchemeStore().loadSchemes().size());
    }

    // Keyboard launcher: a CyberBase host's launcher config binds F5; the panel's keyboard shows it as a launcher key, and a tap
    // makes the host launch that bundle with the session's token.
    @Test
    public void panelLauncherKeyLaunchesBundle() throws Exception {
        // Set before startCyberBase, so the host has the launcher config and token when the new
        // session connects.
        host.launcherConfig = "{\"bindings\":{\"F5\":{\"bundle\":\"com.example.notes\",\"name\":\"Notes\"}}}";
        host.launcherBundles.add("com.example.notes");
        host.launcherToken = "session-1";
        Game base = startCyberBase();
        // The launcher keys act once the host's session (its token) is in.
        AppListTest.waitFor(() -> base.keyboardLauncherEnabled && base.secondScreenController.secondaryPanel.gestureHandler.filterEnabled
                && base.currentConnection != null && base.currentConnection.session != null);
        panel = base.secondScreenController.secondaryPanel;
        tab("Keyboard").performClick();
        find(panel.secondaryInputView, "Notes").performClick();
        AppListTest.waitFor(() -> "com.example.notes".equals(host.launchedBundle));
        // The other keys of the keyboard go to the host as keys: held (shown pressed) for a moment, then let go.
        MoonBridge.sent.clear();
        // The tap sends only the down at once. The up follows after a short hold, and the key
        // shows as selected in between.
        find(panel.secondaryInputView, "q").performClick();
        assertEquals(Arrays.asList("key 81 down mod=0"), MoonBridge.sent);
        assertTrue(find(panel.secondaryInputView, "q").isSelected());
        // 50 ms covers the hold; after it the up is sent and the key is deselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Arrays.asList("key 81 down mod=0", "key 81 up mod=0"), MoonBridge.sent);
        assertFalse(find(panel.secondaryInputView, "q").isSelected());
    }

    // Display tab on a CyberBase host: after the privacy tab, it switches the host back to the physical display the panel
    // learnt from the host (its only one, index 0), which becomes the panel's active display.
    @Test
    public void displayTabSwitchesToHostDisplay() throws Exception {
        Game base = startCyberBase();
        // entries fill once the host has reported its displays, which the Display tab switches
        // between.
        AppListTest.waitFor(() -> !base.secondScreenController.entries.isEmpty());
        panel = base.secondScreenController.secondaryPanel;
        tab("Privacy").performClick();
        AppListTest.waitFor(() -> host.displayActions.contains("super_on") && panel.assistVisible);
        tab("Display").performClick();
        AppListTest.waitFor(() -> host.displayActions.contains("switch:0"));
        // Exact order on the host: the privacy screen on, the physical display prepared, then the
        // switch to index 0.
        assertEquals(Arrays.asList("super_on", "physical_prepare", "switch:0"), host.displayActions);
        assertEquals(0, panel.activeMode.index);
    }

    // Codex Micro: gamepad motion that Android hands to Game reaches the pad. The hat steps the profile (three pushes right
    // stop at the last of the three profiles, one left goes back one), a right-stick push presses the host's right arrow key,
    // and the right-stick click (the pad's layer3) presses Enter; the host's reply shows the stepped profile on the pad.
    @Test
    public void gamepadMotionDrivesMicroPad() throws Exception {
        List<String> sent = MoonBridge.sent;
        sent.clear();
        // Each push is followed by a return to 0, so it counts as one step. From any start, three
        // steps right end on the last profile (2), and one step left gives 1.
        for (float hat : new float[]{1, 0, 1, 0, 1, 0, -1}) {
            joystick(MotionEvent.AXIS_HAT_X, hat);
        }
        assertEquals(1, panel.microProfile);
        joystick(MotionEvent.AXIS_Z, 1);
        game.streamView.onKeyPreIme(KeyEvent.KEYCODE_BUTTON_THUMBR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_THUMBR));
        AppListTest.waitFor(() -> sent.contains("key 13 up mod=0") && panel.microSurface.activeProfile == 1);
        // The hat steps send nothing to the host; only the two key presses appear.
        assertEquals(Arrays.asList("key 39 down mod=0", "key 39 up mod=0", "key 13 down mod=0", "key 13 up mod=0"), sent);
    }

    private void joystick(int axis, float value) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(axis, value);
        long now = SystemClock.uptimeMillis();
        // SOURCE_JOYSTICK routes the single-pointer event down Game's gamepad path rather than as
        // a touch.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // True means Game consumed the event.
        assertTrue(game.dispatchGenericMotionEvent(event));
        event.recycle();
    }

    /**
     * Calls onTouchEvent on target itself, so its children never see the event. When over is a
     * direct child of target, the point is over's centre in target's coordinates.
     */
    private static void touch(View target, int action, View over) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, over.getLeft() + over.getWidth() / 2f,
                over.getTop() + over.getHeight() / 2f, 0);
        target.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Searches the panel currently held in the field. After a rebuild, the field has to be updated
     * first.
     */
    private TextView tab(String label) {
        return (TextView) find(panel.contentArea, label);
    }

    /**
     * Pre-order depth-first search: root itself first, then the first match among its descendants,
     * or null if none.
     */
    private static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findType(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string.
     * contentEquals also matches styled text. Returns null if none matches, and a click on that
     * null then fails the test.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Docking: with panel_mode "split" and no presentation display, Game docks the panel at the bottom of its own window.
    @Test
    public void panelDocksWithoutDisplay() throws Exception {
        // With no display left and panel_mode "split", the new Game docks the panel in its own
        // window.
        ShadowDisplayManager.removeDisplay(displayId);
        PreferenceNames.getDefaultSharedPreferences(app).edit().putString("panel_mode", "split").commit();
        Game docked = StreamTest.start(game.getIntent());
        SecondScreenController split = docked.secondScreenController;
        assertEquals(PanelMode.SPLIT, split.panelMode);
        assertNull(split.secondaryPanel.presentation);
        assertSame(docked.findViewById(android.R.id.content), split.panelLayout.getParent());
        assertTrue(docked.perfListeners.contains(split));
    }

    // Hold-to-magnify: the panel's toggle turns the game's magnifier and overlay on when the hold completes, a tap turns it off.
    @Test
    public void magnifyToggleDrivesGame() {
        HoldToMagnifyView toggle = panel.magnifyView;
        // setChecked plus the listener call play a completed hold.
        toggle.setChecked(true);
        toggle.toggleRequestListener.invoke(Boolean.TRUE);
        assertTrue(game.magnifyActive && game.overlayVisible);
        // A down and up on the toggle is a tap, which turns the magnifier off.
        touch(toggle, MotionEvent.ACTION_DOWN, toggle);
        touch(toggle, MotionEvent.ACTION_UP, toggle);
        assertFalse(game.magnifyActive || toggle.checked);
    }

    // Joystick LEDs: a Codex Micro reply with a new active profile (picked on the pad's d-pad) writes both sides' LED files
    // (under a temporary LED root) in that profile's colour at the default half brightness; the app's start gave the LED controller its context.
    @Test
    public void microProfileWritesJoystickLeds() throws Exception {
        // Each side needs its own led directory under the temporary root for the files to be
        // written.
        File root = Files.createTempDirectory("leds").toFile();
        new File(root, "sn3112l/led").mkdirs();
        new File(root, "sn3112r/led").mkdirs();
        // ledRoot is static, so the old value is kept and restored in finally for later tests.
        File previousRoot = JoystickLedController.ledRoot;
        JoystickLedController.ledRoot = root;
        // Starting at 0 means the wait below passes only once this reply sets the brightness to 1.
        JoystickLedController.ledBrightness = 0;
        try {
            // The pad's d-pad picks profile 1; the next dial turn's reply from the host carries it.
            game.streamView.onKeyPreIme(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            game.streamView.onKeyPreIme(KeyEvent.KEYCODE_BUTTON_THUMBL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_THUMBL));
            AppListTest.waitFor(() -> JoystickLedController.ledBrightness == 1);
            // Waiting on an empty task lets the writes queued ahead of it on ledExecutor finish
            // before the files are read.
            JoystickLedController.ledExecutor.submit(() -> { }).get();
            for (String side : new String[]{"sn3112l", "sn3112r"}) {
                assertEquals("1", Files.readString(new File(root, side + "/led/enable").toPath()));
                assertEquals("1-99:70:127", Files.readString(new File(root, side + "/led/brightness").toPath()));
            }
        } finally {
            JoystickLedController.ledRoot = previousRoot;
        }
    }

    // A new frame rate chosen on the panel is saved and the stream starts again at that rate.
    @Test
    public void fpsChangeRestartsStream() throws Exception {
        SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(game);
        MoonBridge.sent.clear();
        // The tab label shows the current rate, 60. Picking 90 stores the string "90".
        tab(game.getString(R.string.ssk_frame_rate_value, "60")).performClick();
        find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "90 FPS").performClick();
        assertEquals("90", prefs.getString("list_fps", null));
        assertNotNull(tab(game.getString(R.string.ssk_frame_rate_value, "90")));
        // The restart sends a stop, then a start at the new rate with the resolution unchanged.
        StreamTest.awaitStart(game);
        List<String> sent = MoonBridge.sent;
        assertTrue(sent.toString(), sent.contains("stop") && sent.stream().anyMatch(line -> line.startsWith("start") && line.contains("1920x1080@90")));
        assertTrue(game.connected);
    }

    // A new resolution chosen on the panel is saved and the stream starts again at that size.
    @Test
    public void resolutionChangeRestartsStream() throws Exception {
        MoonBridge.sent.clear();
        tab(game.getString(R.string.ssk_resolution_value, "1920x1080")).performClick();
        find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "1280x720").performClick();
        assertEquals("1280x720", PreferenceNames.getDefaultSharedPreferences(game).getString("list_resolution", null));
        assertNotNull(tab(game.getString(R.string.ssk_resolution_value, "1280x720")));
        StreamTest.awaitStart(game);
        // Only the size changes; the frame rate stays at 60.
        assertTrue(MoonBridge.sent.toString(), MoonBridge.sent.stream().anyMatch(line -> line.startsWith("start") && line.contains("1280x720@60")));
    }

    // Job 1, perf stats: Game's perf update hands its labelled stats to the controller, which writes them into the panel's
    // perf text.
    @Test
    public void perfStatsFillPanelText() {
        // A fresh decoder gives the perf update counts to report, all zero, hence "Rx 0 / Rd 0".
        game.videoDecoder = new VideoDecoder(null, 1);
        game.updatePerfStats();
        String text = controller.perfText.getText().toString();
        // Label and value are separated by a fullwidth colon (U+FF1A), and the resolution line
        // comes first.
        assertTrue(text, text.startsWith(game.getString(R.string.perf_resolution) + "\uff1a1920x1080@60\n"));
        assertTrue(text, text.contains(game.getString(R.string.perf_fps) + "\uff1aRx 0 / Rd 0"));
        // The filled text lives in the panel's own view tree, not in a copy.
        assertSame(controller.perfText, find(panel.rootView, text));
    }
}
