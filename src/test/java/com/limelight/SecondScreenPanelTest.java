package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import unnamed.CategoryItems;
import unnamed.CommandTask;
import unnamed.CustomKeyEditorView;
import unnamed.FontScaleSeekListener;
import unnamed.JoystickLedController;
import unnamed.KeyCategory;
import unnamed.KeyDef;
import unnamed.KeySpec;
import unnamed.KeyboardLayout;
import unnamed.MicroState;
import unnamed.OperationTask;
import unnamed.ResultUtils;
import unnamed.SecondScreenController;
import unnamed.SecondScreenPanel;
import unnamed.SelectionState;
import unnamed.ShapeSource;
import unnamed.ShortcutDialogAction;
import unnamed.TabSwitchListener;
import unnamed.ThemeColors;
import unnamed.TogglePanelClickListener;
import unnamed.ValueType;

// The second-screen panel as Game opens it when the stream starts (use_external_display on, a presentation display present).
@RunWith(RobolectricTestRunner.class)
public class SecondScreenPanelTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private int displayId;
    private Game game;
    private SecondScreenController controller;
    private SecondScreenPanel panel;
    private HostStandIn host;

    @Before
    public void launch() throws Exception {
        unnamed.PreferenceNames.getDefaultSharedPreferences(app).edit().putBoolean("use_external_display", true).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_ACTIVITIES_ON_SECONDARY_DISPLAYS, true);
        com.limelight.theme.CyberBootView.bootPlayed.set(false);
        displayId = ShadowDisplayManager.addDisplay("w640dp-h360dp");
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        host = new HostStandIn("Tower");
        Intent intent = StreamTest.launchIntent(host, 881448767)
                .putExtra("Width", 1920).putExtra("Height", 1080).putExtra("Fps", 60);
        game = StreamTest.start(intent);
        controller = game.secondScreenController;
        panel = controller.secondaryPanel;
    }

    @After
    public void closeHost() {
        host.close();
    }

    // Job 1 (and job 2's boot overlay): the panel goes on the presentation display (landscape layout, cyber boot
    // overlay on top) and is registered for the game's stats;
    // turning the display to portrait rebuilds it in the portrait layout; removing the display takes it away.
    @Test
    public void presentationDisplayHostsPanel() {
        assertNotNull(panel);
        assertEquals(displayId, panel.presentation.getDisplay().getDisplayId());
        assertFalse(controller.portrait);
        ViewGroup decor = (ViewGroup) panel.presentation.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof com.limelight.theme.CyberBootView);
        assertTrue(game.perfListeners.contains(controller));
        ShadowDisplayManager.changeDisplay(displayId, "w360dp-h640dp");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.portrait);
        assertNotSame(panel, controller.secondaryPanel);
        assertTrue(panel.released);
        ShadowDisplayManager.removeDisplay(displayId);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.secondaryPanel);
        assertFalse(game.perfListeners.contains(controller));
    }

    // Job 2: font scale, zoom-to-fill, an assist binding, the hint toggle and a new shortcut from the dialog's chips.
    @Test
    public void panelControlsStoreChoices() {
        SeekBar seek = new SeekBar(game);
        seek.setMax(70);
        seek.setProgress(40);
        TextView label = new TextView(game);
        FontScaleSeekListener fontListener = new FontScaleSeekListener(label, panel, controller);
        fontListener.onProgressChanged(seek, 40, true);
        fontListener.onStopTrackingTouch(seek);
        assertEquals(game.getString(R.string.ssk_panel_font_value, 120), label.getText().toString());
        assertEquals(1.2f, controller.scaledContext(game).getResources().getConfiguration().fontScale, 0.001f);

        TextView zoom = new TextView(game);
        new TogglePanelClickListener(0, panel, controller, zoom).onClick(zoom);
        assertTrue(game.zoomToFill);
        assertTrue(zoom.isActivated());

        new CommandTask(panel, 3, "copy", 1).getValue();
        assertEquals("custom:copy", panel.getPreferences().getString("ssk_assist_3", null));
        new TabSwitchListener(3, panel).onClick(null);
        assertEquals(View.GONE, panel.rootView.findViewById(R.id.ssk_assist_hint).getVisibility());

        new ShortcutDialogAction(panel, 0, 2).getValue();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(android.R.id.content);
        find(content, "Ctrl").performClick();
        find(content, "A").performClick();
        find(content, game.getString(R.string.ssk_save_and_bind)).performClick();
        assertEquals(Arrays.asList("Ctrl+A|162,65"), panel.listItems);
        assertEquals("Ctrl+A|162,65", panel.getPreferences().getString("ssk_items", null));
        assertFalse(dialog.isShowing());
    }

    // Job 4: tabs switch the palette, a tap selects one slot, a drag selects a range that merges into one key,
    // a palette key fills the cursor slot, delete empties it, and save stores the layout as JSON.
    @Test
    public void customKeyEditorEditsAndSaves() {
        List<KeyDef> keys = Arrays.asList(key("a"), key("b"), key("c"), key("d"));
        ShapeSource shape = new ShapeSource() {
            public List getKeys() { return keys; }
            public int getSize() { return 2; }
        };
        List<CategoryItems> categories = Arrays.asList(new CategoryItems(KeyCategory.LETTERS, Arrays.asList(key("x"))),
                new CategoryItems(KeyCategory.NUMBERS, Arrays.asList(key("1"))));
        ThemeColors theme = unnamed.ThemeLoader.load(game);
        SelectionState state = new SelectionState(game, shape, categories, theme, new KeyboardLayout(game), null,
                new OperationTask(4, panel), true);
        CustomKeyEditorView editor = new CustomKeyEditorView(game, state, categories, theme, new KeyboardLayout(game));
        ViewGroup content = game.findViewById(android.R.id.content);
        content.addView(state, new ViewGroup.LayoutParams(-1, -1));
        content.addView(editor, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        editor.categoryRow.getChildAt(1).performClick();
        assertEquals(KeyCategory.NUMBERS, editor.selectedCategoryType);
        state.grid.getChildAt(1).performClick();
        assertEquals(1, state.selection.index);
        find(editor.keyGrid, "1").performClick();
        find(editor, game.getString(R.string.ssk_custom_delete)).performClick();
        List items = (List) state.selection.items;
        assertEquals("1", ((KeyDef) items.get(1)).name);
        assertNull(items.get(2));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View first = state.grid.getChildAt(0), second = state.grid.getChildAt(1);
        touch(state.grid, MotionEvent.ACTION_DOWN, first);
        touch(state.grid, MotionEvent.ACTION_MOVE, second);
        touch(state.grid, MotionEvent.ACTION_UP, second);
        assertEquals(2, state.selectedIndices().size());
        find(editor, game.getString(R.string.ssk_custom_merge)).performClick();
        assertEquals(2, ((KeyDef) items.get(0)).width);
        find(editor, game.getString(R.string.ssk_custom_split)).performClick();
        assertEquals(1, ((KeyDef) items.get(0)).width);

        find(editor, game.getString(R.string.ssk_save)).performClick();
        String json = app.getSharedPreferences(KeyboardLayout.SCHEME_PREFS, 0).getString(KeyboardLayout.SCHEME_KEY, "");
        assertTrue(json, json.contains("\"name\":\"a\"") && !json.contains("\"name\":\"c\"") && json.contains("\"rows\":2"));
        assertNull(editor.getParent());
    }

    private static KeyDef key(String name) {
        return new KeyDef(name, name.toUpperCase(), new KeySpec(ValueType.KEY, Arrays.asList(65)), 1, 1);
    }

    private static void touch(View target, int action, View over) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, over.getLeft() + over.getWidth() / 2f,
                over.getTop() + over.getHeight() / 2f, 0);
        target.onTouchEvent(event);
        event.recycle();
    }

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
        ShadowDisplayManager.removeDisplay(displayId);
        unnamed.PreferenceNames.getDefaultSharedPreferences(app).edit().putString("panel_mode", "split").commit();
        Game docked = StreamTest.start(game.getIntent());
        SecondScreenController split = docked.secondScreenController;
        assertEquals(unnamed.PanelMode.SPLIT, split.panelMode);
        assertNull(split.secondaryPanel.presentation);
        assertSame(docked.findViewById(android.R.id.content), split.panelLayout.getParent());
        assertTrue(docked.perfListeners.contains(split));
    }

    // Hold-to-magnify: the panel's toggle turns the game's magnifier and overlay on when the hold completes, a tap turns it off.
    @Test
    public void magnifyToggleDrivesGame() {
        com.limelight.ui.HoldToMagnifyView toggle = panel.magnifyView;
        toggle.setChecked(true);
        toggle.toggleRequestListener.invoke(Boolean.TRUE);
        assertTrue(game.magnifyActive && game.overlayVisible);
        touch(toggle, MotionEvent.ACTION_DOWN, toggle);
        touch(toggle, MotionEvent.ACTION_UP, toggle);
        assertFalse(game.magnifyActive || toggle.checked);
    }

    // Joystick LEDs: a Codex Micro status with a new active profile writes both sides' LED files (under a temporary LED
    // root) in that profile's colour at the default half brightness; the app's start gave the LED controller its context.
    @Test
    public void microProfileWritesJoystickLeds() throws Exception {
        File root = Files.createTempDirectory("leds").toFile();
        new File(root, "sn3112l/led").mkdirs();
        new File(root, "sn3112r/led").mkdirs();
        File previousRoot = JoystickLedController.ledRoot;
        JoystickLedController.ledRoot = root;
        JoystickLedController.ledBrightness = 0;
        try {
            panel.handleMicroDelivery(new ResultUtils(new MicroState(true, true, true, List.of(), 2)));
            JoystickLedController.ledExecutor.submit(() -> { }).get();
            for (String side : new String[]{"sn3112l", "sn3112r"}) {
                assertEquals("1", Files.readString(new File(root, side + "/led/enable").toPath()));
                assertEquals("1-127:78:56", Files.readString(new File(root, side + "/led/brightness").toPath()));
            }
        } finally {
            JoystickLedController.ledRoot = previousRoot;
        }
    }

    // A new frame rate chosen on the panel is saved and the stream starts again at that rate.
    @Test
    public void fpsChangeRestartsStream() throws Exception {
        android.content.SharedPreferences prefs = unnamed.PreferenceNames.getDefaultSharedPreferences(game);
        com.limelight.nvstream.jni.MoonBridge.sent.clear();
        new unnamed.SettingTask("90", "60", panel, prefs, new unnamed.BackgroundTask2(new android.widget.Button(game), panel, prefs, 6), 0).getValue();
        assertEquals("90", prefs.getString("list_fps", null));
        StreamTest.awaitStart(game);
        List<String> sent = com.limelight.nvstream.jni.MoonBridge.sent;
        assertTrue(sent.toString(), sent.contains("stop") && sent.stream().anyMatch(line -> line.startsWith("start") && line.contains("1920x1080@90")));
        assertTrue(game.connected);
    }
    // Job 1, perf stats: Game's perf update hands its labelled stats to the controller, which writes them into perfText
    // (no first-commit code sets perfText, so the test gives it a text view).
    @Test
    public void perfStatsFillPanelText() {
        controller.perfText = new TextView(game);
        game.videoDecoder = new unnamed.VideoDecoder(null, 1);
        game.updatePerfStats();
        String text = controller.perfText.getText().toString();
        assertTrue(text, text.startsWith(game.getString(R.string.perf_resolution) + "\uff1a1920x1080@60\n"));
        assertTrue(text, text.contains(game.getString(R.string.perf_fps) + "\uff1aRx 0 / Rd 0"));
    }

    // Job 2, custom key scheme save: the panel's save handler stores the layout as JSON and makes it active; the store
    // reads it back, and saving again under its id replaces it in place.
    @Test
    public void customSchemeSaveReloads() {
        new unnamed.ClickActionHandler(panel, null, controller, 2).invoke(new unnamed.CustomLayout(Arrays.asList("ctrl", "alt")));
        List<unnamed.CustomScheme> saved = panel.customSchemeStore().loadSchemes();
        assertEquals(1, saved.size());
        unnamed.CustomScheme scheme = saved.get(0);
        assertEquals("Custom 1", scheme.getName());
        assertEquals(Arrays.asList("ctrl", "alt"), scheme.getLayout().keys);
        assertEquals(scheme.getId(), panel.getPreferences().getString(panel.buildActiveSchemeKey(), null));
        new unnamed.ClickActionHandler(panel, scheme, controller, 2).invoke(new unnamed.CustomLayout(Arrays.asList("esc")));
        saved = panel.customSchemeStore().loadSchemes();
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("esc"), saved.get(0).getLayout().keys);
    }
}
