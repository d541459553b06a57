/*
 * Builds and runs the control panel shown on a second display or docked beside the stream.
 * initialize reads the stored scheme and shortcut list and builds the controls once; the listeners
 * it creates call back into the panel to switch pages, send keys and pad commands to the
 * controller's game, open menus in one shared dialog and switch the host's display. Flags such as
 * ready, released, compactMode and layoutDirty gate those methods. release sets released and tears
 * down the dialog, presentation, posted callbacks and keyboards, after which refresh and pad
 * replies do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.app.Presentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.limelight.Game;
import com.limelight.codexmicro.CodexMicroSurfaceView;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.HoldToMagnifyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** The second screen's panel: its views, page state and the actions its controls run. */
public final class SecondScreenPanel {
    public final SecondScreenController host;
    public final Context context;
    public final View rootView;
    public final Presentation presentation;
    public final Object target;
    /**
     * Chooses which active-scheme key the panel reads and writes ("main" or "secondary"), so two
     * panels keep separate active schemes.
     */
    public final boolean mainKeyboard;
    /**
     * Set by the first constructor; the constructor that takes a target always passes 24.
     */
    public final int collapsedPaddingDp;
    public final ThemeColors theme;
    /**
     * Saved shortcuts as strings: persistItems joins them with newlines and initialize splits them
     * back, so an item can't hold a newline; the text before the first '|' is its label.
     */
    public final ArrayList listItems = new ArrayList();
    public final List fpsOptions = new ArrayList(Arrays.asList("30", "60", "90", "120"));
    /**
     * Main-looper handler that delayed pad presses and display-switch answers are posted to;
     * release clears everything still pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences preferences;
    public CodexMicroSurfaceView microSurface;
    public TextView microStatusView;
    public View trackpadView;
    public View secondaryInputView;
    public HoldToMagnifyView magnifyView;
    /** The controls area of the layout (R.id.ssk_panel_content), where the panel builds its controls. */
    public FrameLayout contentArea;
    /** The keyboard page's keys: those of the active custom scheme. */
    public LinearLayout customKeyRow;
    public SettingTask clickHandler;
    /**
     * The host display that mode 1 switches to; startDisplay fills it on the first switch.
     */
    public DisplayEntry activeMode;
    /**
     * Marks the newest display switch: an answer applies only while its token still matches, and
     * finishSession resets state only for the current token.
     */
    public Long displayToken;
    public String activeSchemeName;
    public boolean ready;
    public boolean assistVisible;
    public boolean compactMode;
    /**
     * While set, isMicroVisible is false and setMicroStateDelayed leaves the surface alone.
     */
    public boolean compactMode2;
    public boolean customLayout;
    public boolean gestureLocked;
    public boolean layoutDirty;
    public boolean microVisible;
    public boolean released;
    public int dragMode;
    public int retryCount;
    /**
     * Kept within 0..2 by sendMicroProfile.
     */
    public int microProfile;
    /**
     * 0 shows the trackpad and 1 the keyboard page; handleAction flips between them.
     */
    public int currentPage;
    public int collapsedHeight;
    /**
     * Wall-clock milliseconds of the last user action, set by markInteraction.
     */
    public long lastInteraction;
    public List agentStates = Collections.emptyList();
    public GestureEvent pendingGesture;
    /** The on-screen keyboard of this panel, while shown. */
    public PanelListener gestureHandler;
    /** Sends the Codex Micro pad's commands to the host, when the host offers it. */
    public KeyboardController controller;
    /**
     * The one open dialog; openDialog dismisses it before showing another, so at most one menu
     * shows.
     */
    private Dialog dialog;
    /**
     * Eight assist slots: setAssistBinding throws for an index outside 0..7, and showActionMenu
     * offers binding only to the first eight shortcuts.
     */
    private final String[] assistBindings = new String[8];

    public SecondScreenPanel(SecondScreenController host, Context context, View rootView, Presentation presentation, int collapsedPaddingDp) {
        // A docked panel with no target, using the secondary scheme key.
        this(host, context, rootView, presentation, null, false, collapsedPaddingDp);
    }

    public SecondScreenPanel(SecondScreenController host, Context context, View rootView, Presentation presentation, Object target, boolean mainKeyboard) {
        // A panel built this way always collapses with 24 dp padding.
        this(host, context, rootView, presentation, target, mainKeyboard, 24);
    }

    private SecondScreenPanel(SecondScreenController host, Context context, View rootView, Presentation presentation, Object target, boolean mainKeyboard, int collapsedPaddingDp) {
        this.host = host;
        this.context = context;
        this.rootView = rootView;
        this.presentation = presentation;
        this.target = target;
        this.mainKeyboard = mainKeyboard;
        this.collapsedPaddingDp = collapsedPaddingDp;
        // Colours for every view the panel builds, read once here.
        this.theme = ThemeLoader.load(context);
        // The panel's own store, where SecondScreenController.scaledContext reads font_scale back.
        this.preferences = context.getSharedPreferences("second_screen_panel", Context.MODE_PRIVATE);
        // A size change of the panel rebuilds a layout left dirty (LayoutChangeListener kind 6).
        rootView.addOnLayoutChangeListener(new LayoutChangeListener(6, this));
    }

    public void initialize() {
        // Clearing released first lets a released panel be set up again, as reconnectStream does.
        released = false;
        activeSchemeName = preferences.getString(buildActiveSchemeKey(), null);
        String items = preferences.getString("ssk_items", "");
        // Items load only into an empty list, so repeated initialize calls don't duplicate
        // shortcuts.
        if (listItems.isEmpty() && !items.isEmpty()) {
            listItems.addAll(Arrays.asList(items.split("\n")));
        }
        // Controls are built once: a set contentArea marks them as built, and a layout without a
        // FrameLayout of that id gets no controls.
        if (contentArea == null && rootView.findViewById(R.id.ssk_panel_content) instanceof FrameLayout) {
            buildControls((FrameLayout) rootView.findViewById(R.id.ssk_panel_content));
        }
        // The pad counts as visible exactly when its surface was built.
        microVisible = microSurface != null;
        // Added only once; later calls find magnifyView set.
        if (magnifyView == null && rootView instanceof ViewGroup) {
            // The hold-to-magnify toggle: its press and release drive the game's magnifier (ClickActionHandler kind 1).
            HoldToMagnifyView magnify = new HoldToMagnifyView(context);
            magnify.applyPalette(theme);
            magnify.setOnToggleRequest(new ClickActionHandler(host, this, magnify, 1));
            ((ViewGroup) rootView).addView(magnify, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindMagnifyView(magnify);
        }
        // ready is set only after the views exist, so refresh and the controls see a complete
        // panel.
        ready = true;
        refresh();
    }

    /** Builds the tabs, the font scale and zoom row, the Codex Micro pad, the trackpad (page 0) and the keyboard page (page 1). */
    private void buildControls(FrameLayout area) {
        contentArea = area;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        area.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout tabs = new LinearLayout(context);
        String[] labels = context.getResources().getStringArray(R.array.ssk_tab_labels);
        for (int i = 0; i < labels.length; i++) {
            // Each tab listener gets its position, so the label order in the array gives the tab
            // numbers.
            addButton(tabs, labels[i]).setOnClickListener(new TabSwitchListener(i, this));
        }
        HorizontalScrollView tabScroller = new HorizontalScrollView(context);
        tabScroller.addView(tabs);
        column.addView(tabScroller);

        LinearLayout settings = new LinearLayout(context);
        settings.setGravity(Gravity.CENTER_VERTICAL);
        TextView fontLabel = addButton(settings, "");
        SeekBar fontScale = new SeekBar(context);
        // Progress 0..70 is a font scale of 80..150 %.
        fontScale.setMax(70);
        // A stored scale of 1.0 gives progress 20 and 1.25 gives 45; the seek bar holds
        // out-of-range values at 0 or 70.
        fontScale.setProgress(Math.round((preferences.getFloat("font_scale", 1.0f) - 0.8f) * 100.0f));
        FontScaleSeekListener fontListener = new FontScaleSeekListener(fontLabel, this, host);
        // Called once by hand so the label shows the stored scale before any drag; fromUser is
        // false for this call.
        fontListener.onProgressChanged(fontScale, fontScale.getProgress(), false);
        fontScale.setOnSeekBarChangeListener(fontListener);
        settings.addView(fontScale, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView zoom = addButton(settings, context.getString(R.string.ssk_zoom_to_fill));
        // Shows the game's current zoom-to-fill state, and off when no game is attached.
        zoom.setActivated(host.game != null && host.game.zoomToFill);
        zoom.setOnClickListener(new TogglePanelClickListener(0, this, host, zoom));
        // The frame-rate button: its label is the stored rate (BackgroundTask2 kind 6), its click lists the rates (ActionClickListener kind 5).
        Button fps = new Button(context);
        SharedPreferences streamPrefs = PreferenceNames.getDefaultSharedPreferences(host.activity);
        // getValue runs the task at once, so the label is filled before the first click.
        new BackgroundTask2(fps, this, streamPrefs, 6).getValue();
        fps.setOnClickListener(new ActionClickListener(this, fps, streamPrefs, 5));
        settings.addView(fps);
        // The resolution button beside it: its label follows list_resolution, its click lists StreamSettings2's resolutions, a choice
        // is saved and restarts the stream (SettingTask mode 1, with the label as its follow-up).
        Button resolution = new Button(context);
        ValueTask resolutionLabel = () -> {
            resolution.setText(context.getString(R.string.ssk_resolution_value, streamPrefs.getString("list_resolution", "1920x1080")));
            return Unit.INSTANCE;
        };
        // Run now for the first label; the same task goes to each SettingTask so the label is
        // redone after a choice.
        resolutionLabel.getValue();
        resolution.setOnClickListener(v -> {
            // Read at click time, so the highlight follows the stored value even if it changed
            // elsewhere.
            String current = streamPrefs.getString("list_resolution", "1920x1080");
            ViewGroup section = createSection(this, context.getString(R.string.title_resolution_list));
            for (String option : StreamSettings2.resolutionOptions) {
                View item = createMenuItem(option, new SettingTask(option, current, this, streamPrefs, resolutionLabel, 1));
                if (option.equals(current)) {
                    // Only the current resolution gets the filled, selected background.
                    item.setBackground(buildBackground(this, true, true));
                }
                section.addView(item);
            }
        });
        settings.addView(resolution);
        column.addView(settings);

        // The stream's perf stats, which the controller writes here while it is registered with the game.
        host.perfText = new TextView(context);
        host.perfText.setTextColor(getTextColor());
        column.addView(host.perfText);
        microStatusView = new TextView(context);
        column.addView(microStatusView);
        microSurface = new CodexMicroSurfaceView(context);
        // 160 dp converted to pixels: on density 2.0 that is 320 px.
        column.addView(microSurface, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160.0f * getDensity())));
        // Commands from the controller go to sendMicroCommand, which throws while no stream is
        // connected.
        controller = new KeyboardController(command -> sendMicroCommand((MicroCommand) command));

        trackpadView = new View(context);
        trackpadView.setBackground(buildBackground(this, false, true));
        trackpadView.setOnTouchListener(new TrackpadTouchListener(host, this));
        // Height 0 with weight 1 lets the trackpad and the key page share the space below the
        // fixed rows; showInputPage shows one of them at a time.
        column.addView(trackpadView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        customKeyRow = new LinearLayout(context);
        HorizontalScrollView customKeys = new HorizontalScrollView(context);
        customKeys.addView(customKeyRow);
        LinearLayout keyPage = new LinearLayout(context);
        keyPage.setOrientation(LinearLayout.VERTICAL);
        keyPage.addView(customKeys);
        FrameLayout keyboard = new FrameLayout(context);
        keyPage.addView(keyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The whole key page, custom row and keyboard together, is what page 1 shows.
        secondaryInputView = keyPage;
        column.addView(keyPage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The full keyboard under the custom keys: its keys reach the game through an input session (HostActionDispatcher 14);
        // the controller's filter state (the game's keyboard-launcher bindings) gives its launcher keys.
        GameInputBridge bridge = new GameInputBridge(host.game);
        HostActionDispatcher feedback = new HostActionDispatcher(14, bridge);
        // The session is attached after the dispatcher exists, since the dispatcher is built on
        // the bridge and the session on the dispatcher.
        bridge.session = new InputSession(context, feedback);
        gestureHandler = new PanelListener(keyboard, feedback, host.activity, false, OutputMode.PANEL);
        gestureHandler.applyTheme(theme);
        gestureHandler.applyFilter(host.filterEnabled, host.statsValues, host.filter);
        // Starts on the trackpad page, then fills the custom key row, which needs customKeyRow set
        // above.
        showInputPage(0);
        showCustomKeys();
    }

    private TextView addButton(ViewGroup row, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(getTextColor());
        button.setTextSize(13.0f);
        // 10 dp on the sides and 5 dp at top and bottom.
        int pad = (int) (10.0f * getDensity());
        button.setPadding(pad, pad / 2, pad, pad / 2);
        // Mask bit 1 forces the unselected, rounded look.
        button.setBackground(buildBackground$default(this, false, 3));
        row.addView(button);
        return button;
    }

    /**
     * Sends a Codex Micro command to the streamed host as its input (the dial scrolls, the joystick presses an arrow key, pressed
     * in Enter); answers the pad's state.
     */
    public Object sendMicroCommand(MicroCommand command) {
        Game game = host.game;
        // Without a connected game nothing is sent; the not-ready text goes out as an
        // IllegalStateException.
        if (game == null || !game.connected) {
            throw new IllegalStateException(context.getString(R.string.ssk_display_session_not_ready));
        }
        if ("dial".equals(command.action) && command.steps != null) {
            // Dial steps become a vertical scroll amount, narrowed to a byte.
            game.mouseVScroll(command.steps.byteValue());
        } else if ("joystick".equals(command.action) && command.direction != null) {
            // west, north, east, south: the host's left, up, right and down arrow keys
            short vk = Game.toVirtualKey(new int[]{KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_DPAD_DOWN}["wnes".indexOf(command.direction)]);
            // The arrow key comes from the index of direction in "wnes": "n" is index 1, the up
            // arrow, while a letter outside those four gives -1 and throws
            // ArrayIndexOutOfBoundsException. A press followed by a release makes one tap.
            game.keyboardEvent(true, vk);
            game.keyboardEvent(false, vk);
        } else if ("layer3".equals(command.action)) {
            // the joystick pressed in: the host's Enter key, the select of those arrow keys
            short vk = Game.toVirtualKey(KeyEvent.KEYCODE_ENTER);
            // Enter is tapped the same way, press then release.
            game.keyboardEvent(true, vk);
            game.keyboardEvent(false, vk);
        } else {
            throw new UnsupportedOperationException("Codex Micro action " + command.action + " is not supported");
        }
        // Answers the state after sending: connected, microphone, agent states and the current
        // profile.
        return new MicroState(true, game.connected, game.isMicrophoneActive(), agentStates, microProfile);
    }

    /** The active custom key scheme, or null. */
    public CustomScheme activeScheme() {
        // All schemes are loaded on each call and matched by id; a null name or an id with no
        // matching scheme gives null.
        for (CustomScheme scheme : customSchemeStore().loadSchemes()) {
            if (scheme.getId().equals(activeSchemeName)) {
                return scheme;
            }
        }
        return null;
    }

    /** Shows the active scheme's keys on the keyboard page; a key presses its codes in order and lets them go in reverse. */
    public void showCustomKeys() {
        // Nothing to fill before buildControls has run.
        if (customKeyRow == null) {
            return;
        }
        customKeyRow.removeAllViews();
        CustomScheme scheme = activeScheme();
        // No active scheme leaves the row empty, and null key slots are skipped.
        for (Object item : scheme != null ? scheme.getLayout().keys : Collections.emptyList()) {
            if (item == null) {
                continue;
            }
            // The codes are captured when the row is built, so edits show only after
            // showCustomKeys runs again, as refreshLayout does.
            List values = ((KeyDef) item).spec.values;
            addButton(customKeyRow, ((KeyDef) item).label).setOnClickListener(v -> {
                Game game = host.game;
                // Loops twice the code count: the first half presses in order and the second
                // releases in reverse, so codes [A, B] send A down, B down, B up, A up. Without a
                // game nothing is sent.
                for (int i = 0; game != null && i < values.size() * 2; i++) {
                    boolean down = i < values.size();
                    game.sendKeyEvent(down, ((Number) values.get(down ? i : values.size() * 2 - 1 - i)).shortValue());
                }
                // A click counts as interaction even when no game was attached.
                markInteraction();
            });
        }
    }

    /** The custom key editor's palette, as Android key codes (what Game.sendKeyEvent takes). */
    public List<CategoryItems> keyPalette() {
        List<KeyDef> common = Arrays.asList(paletteKey(context.getString(R.string.ssk_key_escape), KeyEvent.KEYCODE_ESCAPE),
                paletteKey(context.getString(R.string.ssk_key_tab), KeyEvent.KEYCODE_TAB), paletteKey(context.getString(R.string.ssk_key_enter), KeyEvent.KEYCODE_ENTER),
                paletteKey(context.getString(R.string.ssk_key_space), KeyEvent.KEYCODE_SPACE),
                paletteKey(context.getString(R.string.ssk_key_backspace), KeyEvent.KEYCODE_DEL),
                paletteKey(context.getString(R.string.ssk_key_delete), KeyEvent.KEYCODE_FORWARD_DEL));
        List<KeyDef> letters = new ArrayList<>();
        List<KeyDef> numbers = new ArrayList<>();
        List<KeyDef> navigation = new ArrayList<>();
        List<KeyDef> function = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            // Depends on KeyEvent's codes for A..Z, 0..9 and F1..F12 being consecutive.
            letters.add(paletteKey(String.valueOf((char) ('A' + i)), KeyEvent.KEYCODE_A + i));
        }
        for (int i = 0; i < 10; i++) {
            numbers.add(paletteKey(String.valueOf(i), KeyEvent.KEYCODE_0 + i));
        }
        int[] arrows = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};
        for (int i = 0; i < 4; i++) {
            // The arrow glyphs are in the same order as arrows: left, up, right, down.
            navigation.add(paletteKey("\u2190\u2191\u2192\u2193".substring(i, i + 1), arrows[i]));
        }
        for (int i = 0; i < 12; i++) {
            function.add(paletteKey("F" + (i + 1), KeyEvent.KEYCODE_F1 + i));
        }
        // The category order here is the order the editor receives.
        return Arrays.asList(new CategoryItems(KeyCategory.COMMON, common), new CategoryItems(KeyCategory.LETTERS, letters),
                new CategoryItems(KeyCategory.NUMBERS, numbers), new CategoryItems(KeyCategory.NAVIGATION, navigation),
                new CategoryItems(KeyCategory.FUNCTION, function));
    }

    private static KeyDef paletteKey(String label, int keyCode) {
        // The id is key_ followed by the code, and each palette key carries exactly one code.
        return new KeyDef("key_" + keyCode, label, new KeySpec(ValueType.KEY, Arrays.asList(keyCode)), 1, 1);
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    public float density() {
        return getDensity();
    }

    public int getTextColor() {
        return theme.textPrimary;
    }

    /** The user's custom key schemes, kept in this panel's preferences. */
    public SchemeStore customSchemeStore() {
        // A new store on each call, over the same preference key, so every caller sees the same
        // saved schemes.
        return new SchemeStore(preferences, "ssk_custom_schemes");
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String buildActiveSchemeKey() {
        // Gives ssk_active_scheme_main for the main keyboard and ssk_active_scheme_secondary
        // otherwise.
        return "ssk_active_scheme_" + (mainKeyboard ? "main" : "secondary");
    }

    public boolean isMacOs() {
        return preferences.getBoolean("ssk_host_macos", false);
    }

    public boolean isKeyboardUsable() {
        // Usable only after initialize and before release, and only as the main keyboard or with a
        // built input page.
        return ready && !released && (mainKeyboard || trackpadView != null || secondaryInputView != null);
    }

    public boolean isMicroVisible() {
        return microVisible && !released && !compactMode2;
    }

    public boolean supportsFirstPage() {
        return trackpadView != null;
    }

    public boolean supportsSecondPage() {
        return secondaryInputView != null;
    }

    /**
     * A page other than 0 or 1 hides both views.
     */
    public void showInputPage(int page) {
        currentPage = page;
        if (trackpadView != null) {
            trackpadView.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        }
        if (secondaryInputView != null) {
            secondaryInputView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        }
        markInteraction();
    }

    public void markInteraction() {
        lastInteraction = System.currentTimeMillis();
    }

    public void setMicroStateDelayed(GestureEvent event) {
        pendingGesture = event;
        if (microSurface != null && !compactMode2) {
            // The press shows on the surface now; the TaskRunner for this event runs 150 ms later
            // on the main thread unless release removes it first.
            microSurface.setControlPressed(event, true);
        }
        handler.postDelayed(new TaskRunner(this, 6, event), 150L);
    }

    /** Steps the profile by the pad's direction (-1 or +1), held to the three profiles the surface draws. */
    public void sendMicroProfile(int direction) {
        // Profile 2 with +1 stays 2, and 0 with -1 stays 0.
        microProfile = MathUtils.clamp(microProfile + direction, 0, 2);
        markInteraction();
        refreshMicroStatus();
    }

    public void toggleMicro() {
        // The flag flips even before the surface exists; the surface's visibility follows only
        // once it is built.
        microVisible = !microVisible;
        if (microSurface != null) {
            microSurface.setVisibility(microVisible ? View.VISIBLE : View.GONE);
        }
    }

    /** The host's reply to a Codex Micro command (a ResultUtils of its MicroState or failure) updates the pad's status. */
    public void handleMicroDelivery(Object result) {
        // Replies arriving after release are dropped.
        if (!released) {
            new TaggedCallback(8, this).invoke(result);
        }
    }

    public void refreshMicroStatus() {
        if (microStatusView != null) {
            // Shows the profile number while the pad is visible, and blank otherwise.
            microStatusView.setText(microVisible ? String.valueOf(microProfile) : "");
            microStatusView.setTextColor(getTextColor());
        }
    }

    public void updateAgentStates(List states) {
        // null becomes an empty list, so sendMicroCommand always reports a list.
        agentStates = states != null ? states : Collections.emptyList();
        refreshMicroStatus();
    }

    public void enableControls() {
        ready = true;
        if (microSurface != null) {
            microSurface.setEnabled(true);
        }
    }

    public void setCollapsedHeight(int height) {
        collapsedHeight = height;
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // Applied at once only while collapsed; otherwise the height is only stored for the next
        // restoreLayout(false).
        if (lp != null && compactMode) {
            lp.height = height;
            rootView.setLayoutParams(lp);
        }
    }

    public void restoreLayout(boolean expand) {
        compactMode = !expand;
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp != null) {
            // Expanding fills the parent; collapsing uses collapsedHeight, which is 0 before any
            // setCollapsedHeight.
            lp.height = expand ? ViewGroup.LayoutParams.MATCH_PARENT : collapsedHeight;
            rootView.setLayoutParams(lp);
        }
        refresh();
    }

    public void setLayoutDirty(boolean dirty) {
        layoutDirty = dirty;
    }

    public void rebuildLayout(boolean force) {
        // Without force, only a layout marked dirty is rebuilt, and the flag is cleared before the
        // rebuild.
        if (!force && !layoutDirty) {
            return;
        }
        layoutDirty = false;
        refreshLayout();
    }

    public void refreshLayout() {
        showCustomKeys();
        rootView.requestLayout();
        updateGestureExclusion(this);
    }

    public void refresh() {
        // Does nothing after release.
        if (released) {
            return;
        }
        rootView.invalidate();
        refreshMicroStatus();
    }

    public void refreshState() {
        refresh();
    }

    public void refreshSettings(boolean reload) {
        if (reload) {
            // Keeps the current name when nothing is stored.
            activeSchemeName = preferences.getString(buildActiveSchemeKey(), activeSchemeName);
        }
        // Only marks the layout dirty; the rebuild waits for rebuildLayout or the size-change
        // listener.
        setLayoutDirty(true);
    }

    public void hideOverlay() {
        assistVisible = false;
        dismissDialog();
    }

    public void sendCommand(boolean force, boolean show) {
        // Before the panel is ready, only force gets through.
        if (!ready && !force) {
            return;
        }
        assistVisible = show;
        refresh();
    }

    public void finishSession(Long token) {
        // Two nulls match, so a finish after the token was cleared also resets; a stale token
        // leaves assist and retries alone, but refresh still runs.
        if (Objects.equals(token, displayToken)) {
            assistVisible = false;
            retryCount = 0;
        }
        refresh();
    }

    public void reconnectStream() {
        // Counts reconnects; requestDisplaySwitch and a matching finishSession reset the count.
        retryCount++;
        ready = false;
        // Clearing the token means the answer of any switch still in flight no longer matches.
        displayToken = null;
        // initialize leaves the built controls and loaded items as they are and makes the panel
        // ready again.
        initialize();
        // The new resolution or frame rate takes effect when the game's stream starts again.
        if (host.game != null) {
            host.game.restartStream();
        }
    }

    /**
     * Switches the host's screen to a target: mode 1 the chosen display (activeMode, at first startDisplay), 2 privacy, 3 extension (DisplayKind's
     * order). The host's display switch runs off the main thread; SettingTask 2 applies its answer while the token is current.
     */
    public void requestDisplaySwitch(int mode) {
        // A new token per request, so a slow answer to an earlier request no longer matches and is
        // dropped.
        displayToken = System.nanoTime();
        retryCount = 0;
        // Mode 0 or less leaves the panel not ready and sends nothing to the host.
        ready = mode > 0;
        refresh();
        Game game = host.game;
        // Copied into locals so the thread uses this request's values even if the fields change
        // meanwhile.
        Long token = displayToken;
        if (mode == 1 && activeMode == null) {
            activeMode = startDisplay();
        }
        DisplayEntry wanted = activeMode;
        if (game == null || mode < 1) {
            return;
        }
        new Thread(() -> {
            Object result;
            try {
                // mode picks the DisplayKind by position, mode 1 being values()[0]; a mode past
                // the enum's size throws on this thread and becomes a failure result.
                result = game.sendDisplayTarget(game.hostClient(), new CyberBaseHandoff(DisplayKind.values()[mode - 1], wanted != null ? wanted.index : null, null, null));
            } catch (Exception e) {
                // Every exception becomes a failure result, so the main thread always gets an
                // answer.
                result = new FailureResult(e);
            }
            ResultUtils answer = new ResultUtils(result);
            // Posted back to the main looper, where SettingTask compares this request's token with
            // displayToken.
            handler.post(() -> new SettingTask(host, this, token, wanted, answer).getValue());
        }, "DisplaySwitch").start();
    }

    /** The host display (of the controller's entries) that the stream started on, else the host's primary physical one, else its first. */
    private DisplayEntry startDisplay() {
        Integer started = host.game != null ? host.game.cyberBaseDisplayIndex : null;
        DisplayEntry found = null;
        for (Object item : host.entries) {
            DisplayEntry entry = (DisplayEntry) item;
            // The display the stream started on wins at once.
            if (started != null && entry.index == started) {
                return entry;
            }
            // Otherwise entries of kind "v" are skipped, whatever their case; the first other
            // entry is kept until a selected one replaces it. With none selected the first such
            // entry is returned, and null when there is none.
            if (!entry.kind.equalsIgnoreCase("v") && (found == null || entry.selected && !found.selected)) {
                found = entry;
            }
        }
        return found;
    }

    public boolean canSwitchTo(DisplayEntry entry) {
        // null and the current target both answer false.
        return entry != null && !isSameItem(entry, activeMode);
    }

    public void navigateToMode(DisplayEntry entry) {
        activeMode = entry;
        requestDisplaySwitch(1);
    }

    /** Keyboard flips between the trackpad and the keyboard page, input method toggles the device's soft keyboard for the stream. */
    public void handleAction(ActionType action) {
        markInteraction();
        if (action == ActionType.CUSTOM_LAYOUT) {
            openCustomLayout(activeScheme());
        } else if (action == ActionType.FULL_KEYBOARD) {
            // Page 1 goes to 0, and any other page goes to 1.
            showInputPage(currentPage == 1 ? 0 : 1);
        } else if (action == ActionType.INPUT_METHOD) {
            if (host.game != null) {
                host.game.toggleKeyboard();
            }
        } else {
            // Any other action, null included, opens the shortcut list.
            showShortcuts();
        }
    }

    /**
     * Opens the custom key editor on a scheme (null: a new one); saving stores it as a custom scheme (ClickActionHandler
     * kind 2) and makes it active. On a presentation the slot grid goes on the panel and the key palette on the device's
     * screen; docked, the grid carries its own palette.
     */
    public void openCustomLayout(Object layout) {
        CustomScheme scheme = (CustomScheme) layout;
        List<CategoryItems> categories = keyPalette();
        boolean dual = presentation != null;
        // A null scheme starts from an empty KeyLayout. The editor then covers the controls area,
        // or the whole root when the controls were never built.
        SelectionState state = new SelectionState(context, scheme != null ? scheme.getLayout() : new KeyLayout(8, Collections.emptyList()),
                categories, theme, new KeyboardLayout(context), new ClickActionHandler(this, scheme, host, 2), new OperationTask(4, this), dual);
        (contentArea != null ? contentArea : (ViewGroup) rootView).addView(state, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dual) {
            // The palette goes on the activity's content view, that is, on the device's own
            // screen.
            ViewGroup screen = host.activity.findViewById(android.R.id.content);
            screen.addView(new CustomKeyEditorView(host.activity, state, categories, ThemeLoader.load(host.activity),
                    new KeyboardLayout(host.activity)), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The saved shortcuts, each opening its action menu, then a new one. */
    public void showShortcuts() {
        String[] labels = context.getResources().getStringArray(R.array.ssk_tab_labels);
        // Entries 10 and 1 of the tab-label array serve as the title and the add label, so the
        // array needs at least 11 entries.
        ViewGroup menu = openDialog(labels[10], null);
        for (int i = 0; i < listItems.size(); i++) {
            menu.addView(createMenuItem(shortcutLabel(i), new ShortcutDialogAction(this, i, 0)));
        }
        // The add entry passes the next free index, one past the last item.
        menu.addView(createMenuItem(labels[1], new ShortcutDialogAction(this, listItems.size(), 2)));
    }

    private String shortcutLabel(int index) {
        String item = String.valueOf(listItems.get(index));
        int bar = item.indexOf('|');
        // "Copy|x" shows "Copy", while an item without '|' shows whole.
        return bar < 0 ? item : item.substring(0, bar);
    }

    public void setAssistBinding(int index, String action) {
        assistBindings[index] = action;
        // Stored under ssk_assist_ and the index, which updateAssistBinding reads back.
        preferences.edit().putString("ssk_assist_" + index, action).apply();
    }

    public void updateAssistBinding(int index) {
        // The value in memory is the default when nothing is stored.
        String action = preferences.getString("ssk_assist_" + index, assistBindings[index]);
        assistBindings[index] = action;
        refresh();
    }

    public void bindMagnifyView(HoldToMagnifyView view) {
        magnifyView = view;
        // The toggle shows the game's magnifier state: off while no stream runs.
        view.setChecked(host.game != null && host.game.magnifyActive);
    }

    public void persistItems() {
        StringBuilder sb = new StringBuilder();
        for (Object item : listItems) {
            // Puts a newline between items and none after the last; an empty list stores an empty
            // string, which initialize loads as no items.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item);
        }
        preferences.edit().putString("ssk_items", sb.toString()).apply();
    }

    public void rebuildList() {
        setLayoutDirty(true);
        // Forces the rebuild now instead of waiting for the next size change.
        rebuildLayout(true);
    }

    /** A shortcut's menu: edit it, delete it, or bind it to the assist key of its slot. */
    public void showActionMenu(int index) {
        if (index < 0 || index >= listItems.size()) {
            // An index out of range only closes the open menu.
            dismissDialog();
            return;
        }
        ViewGroup menu = openDialog(shortcutLabel(index), null);
        menu.addView(createMenuItem(context.getString(R.string.ssk_shortcut_edit), new ShortcutDialogAction(this, index, 2)));
        menu.addView(createMenuItem(context.getString(R.string.ssk_custom_delete), new ShortcutDialogAction(index, this)));
        // Only the first eight shortcuts can take an assist slot, one slot per index.
        if (index < assistBindings.length) {
            menu.addView(createMenuItem(context.getString(R.string.ssk_shortcut_assist), new CommandTask(this, index, shortcutLabel(index), 1)));
        }
    }

    public ViewGroup openDialog(String title, ShortcutDialogAction onCancel) {
        // The previous dialog closes first, so menus never stack.
        dismissDialog();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16.0f * getDensity());
        content.setPadding(pad, pad, pad, pad);
        content.addView(createHeaderText(this, title));
        Dialog d = new Dialog(context);
        if (presentation != null && d.getWindow() != null) {
            // A dialog over the presentation takes the presentation window's type, as its display context requires.
            d.getWindow().setType(presentation.getWindow().getAttributes().type);
        }
        d.setContentView(content);
        // Cancel, by back or an outside tap, runs onCancel; a plain dismiss does not.
        if (onCancel != null) {
            d.setOnCancelListener(di -> onCancel.getValue());
        }
        dialog = d;
        d.show();
        // Callers add their rows to this layout after the dialog is already showing.
        return content;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public View createMenuItem(String label, ValueSupplier2 action) {
        TextView item = new TextView(context);
        item.setText(label);
        item.setTextColor(getTextColor());
        int pad = (int) (12.0f * getDensity());
        item.setPadding(pad, pad, pad, pad);
        item.setBackground(buildBackground$default(this, false, 3));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each click runs the action; the menu stays open unless the action closes it.
        item.setOnClickListener(v -> action.getValue());
        return item;
    }

    public void release() {
        // Set first so that refresh and pad replies arriving during teardown do nothing.
        released = true;
        ready = false;
        dismissDialog();
        if (presentation != null) {
            presentation.dismiss();
        }
        releaseActiveSessions();
        // Drops pad presses and display-switch answers still posted; an answer posted later by a
        // running switch thread meets a null token.
        handler.removeCallbacksAndMessages(null);
        if (controller != null) {
            controller.close();
        }
        if (gestureHandler != null) {
            gestureHandler.release();
        }
    }

    public void releaseActiveSessions() {
        // Clearing the token makes any display switch still in flight ignored.
        displayToken = null;
        assistVisible = false;
        gestureLocked = false;
        dragMode = 0;
    }

    /** A titled section for the caller to fill, shown in the panel's dialog. */
    public static ViewGroup createSection(SecondScreenPanel panel, String title) {
        return panel.openDialog(title, null);
    }

    public static TextView createHeaderText(SecondScreenPanel panel, String text) {
        TextView header = new TextView(panel.context);
        header.setText(text);
        header.setTextColor(panel.getTextColor());
        header.setPadding(0, 0, 0, (int) (8.0f * panel.getDensity()));
        return header;
    }

    public static Drawable buildBackground(SecondScreenPanel panel, boolean selected, boolean rounded) {
        GradientDrawable d = new GradientDrawable();
        // Selected fills with the secondary text colour; otherwise the fill is transparent.
        d.setColor(selected ? panel.theme.textSecondary : 0);
        // The stroke is at least 1 px, or one dp on denser screens.
        d.setStroke((int) Math.max(1.0f, panel.getDensity()), panel.theme.textSecondary);
        // 8 dp corners when rounded, square otherwise.
        d.setCornerRadius(rounded ? 8.0f * panel.getDensity() : 0.0f);
        return d;
    }

    public static Drawable buildBackground$default(SecondScreenPanel panel, boolean selected, int mask) {
        // Bit 1 of mask forces unselected, and rounded is always true: mask 3 gives an unselected,
        // rounded background.
        return buildBackground(panel, (mask & 1) != 0 ? false : selected, true);
    }

    /** Shows the game's pan-zoom state on the switch; the flag marks the change as the panel's own so its listener ignores it. */
    public static void syncZoomAdvancedState(SecondScreenController controller, SwitchCompat zoomSwitch,
            BoolFlag updating, SecondScreenPanel panel) {
        Game game = controller.game;
        boolean on = game != null && game.panZoomEnabled;
        // The flag is set around setChecked so the switch's listener can tell this update from the
        // user's.
        updating.element = true;
        zoomSwitch.setChecked(on);
        updating.element = false;
        zoomSwitch.setEnabled(!panel.released);
    }

    /** The focus-follow switch is usable only while pan-zoom is on, and shows whether the stream is zoomed now. */
    public static void syncFocusFollowState(SecondScreenController controller, SwitchCompat followSwitch,
            BoolFlag updating, SecondScreenPanel panel) {
        Game game = controller.game;
        boolean zoomOn = game != null && game.panZoomEnabled;
        updating.element = true;
        // zoomOn is true only with a game, so game.zoomMode is read only when a game exists.
        followSwitch.setChecked(zoomOn && game.zoomMode);
        updating.element = false;
        followSwitch.setEnabled(zoomOn && !panel.released);
    }

    public static boolean isSameItem(DisplayEntry a, DisplayEntry b) {
        // Compares with equals, and two nulls count as the same.
        return Objects.equals(a, b);
    }

    public static void updateGestureExclusion(SecondScreenPanel panel) {
        // Gesture exclusion rects exist only from API 29; older versions skip this.
        if (Build.VERSION.SDK_INT >= 29) {
            View root = panel.rootView;
            // Excludes the whole panel, so edge swipes on it reach the panel instead of the
            // system.
            panel.rootView.setSystemGestureExclusionRects(
                    Collections.singletonList(new Rect(0, 0, root.getWidth(), root.getHeight())));
        }
    }

    public static void onProfileSelected(String profileId, SecondScreenPanel panel, Object value) {
        // Stored before the field is set, so a later refreshSettings(true) reads the same id.
        panel.preferences.edit().putString(panel.buildActiveSchemeKey(), profileId).apply();
        panel.activeSchemeName = profileId;
        panel.setLayoutDirty(true);
        // Rebuilds now so the new scheme's keys show at once.
        panel.rebuildLayout(true);
    }
}
