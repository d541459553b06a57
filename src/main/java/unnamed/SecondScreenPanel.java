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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.limelight.codexmicro.CodexMicroSurfaceView;
import com.limelight.ui.HoldToMagnifyView;
import java.util.ArrayList;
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
    public final boolean mainKeyboard;
    public final int collapsedPaddingDp;
    public final ThemeColors theme;
    public final ArrayList listItems = new ArrayList();
    public final List fpsOptions = new ArrayList(java.util.Arrays.asList("30", "60", "90", "120"));
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences preferences;
    public CodexMicroSurfaceView microSurface;
    public TextView microStatusView;
    public View trackpadView;
    public View secondaryInputView;
    public HoldToMagnifyView magnifyView;
    public SettingTask clickHandler;
    public DisplayEntry activeMode;
    public Long displayToken;
    public String activeSchemeName;
    public boolean ready;
    public boolean assistVisible;
    public boolean compactMode;
    public boolean compactMode2;
    public boolean customLayout;
    public boolean gestureLocked;
    public boolean layoutDirty;
    public boolean microVisible;
    public boolean released;
    public int dragMode;
    public int retryCount;
    public int microProfile;
    public int currentPage;
    public int collapsedHeight;
    public long lastInteraction;
    public List agentStates = Collections.emptyList();
    public GestureEvent pendingGesture;
    /** The on-screen keyboard of this panel, while shown. */
    public PanelListener gestureHandler;
    /** Sends the Codex Micro pad's commands to the host, when the host offers it. */
    public KeyboardController controller;
    private Dialog dialog;
    private final String[] assistBindings = new String[8];

    public SecondScreenPanel(SecondScreenController host, Context context, View rootView, Presentation presentation, int collapsedPaddingDp) {
        this(host, context, rootView, presentation, null, false, collapsedPaddingDp);
    }

    public SecondScreenPanel(SecondScreenController host, Context context, View rootView, Presentation presentation, Object target, boolean mainKeyboard) {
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
        this.theme = ThemeLoader.load(context);
        // The panel's own store, where SecondScreenController.scaledContext reads font_scale back.
        this.preferences = context.getSharedPreferences("second_screen_panel", 0);
    }

    public void initialize() {
        released = false;
        activeSchemeName = preferences.getString(buildActiveSchemeKey(), null);
        microVisible = microSurface != null;
        if (magnifyView == null && rootView instanceof ViewGroup) {
            // The hold-to-magnify toggle: its press and release drive the game's magnifier (ClickActionHandler kind 1).
            HoldToMagnifyView magnify = new HoldToMagnifyView(context);
            magnify.applyPalette(theme);
            magnify.setOnToggleRequest(new ClickActionHandler(host, this, magnify, 1));
            ((ViewGroup) rootView).addView(magnify, new ViewGroup.LayoutParams(-2, -2));
            bindMagnifyView(magnify);
        }
        ready = true;
        refresh();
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
        return new SchemeStore(preferences, "ssk_custom_schemes");
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String buildActiveSchemeKey() {
        return "ssk_active_scheme_" + (mainKeyboard ? "main" : "secondary");
    }

    public boolean isMacOs() {
        return preferences.getBoolean("ssk_host_macos", false);
    }

    public boolean isKeyboardUsable() {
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
            microSurface.setControlPressed(event, true);
        }
        handler.postDelayed(new TaskRunner(this, 6, event), 150L);
    }

    public void sendMicroProfile(int profile) {
        microProfile = profile;
        markInteraction();
        refreshMicroStatus();
    }

    public void toggleMicro() {
        microVisible = !microVisible;
        if (microSurface != null) {
            microSurface.setVisibility(microVisible ? View.VISIBLE : View.GONE);
        }
    }

    /** The host's reply to a Codex Micro command (a ResultUtils of its MicroState or failure) updates the pad's status. */
    public void handleMicroDelivery(Object result) {
        if (!released) {
            new TaggedCallback(8, this).invoke(result);
        }
    }

    public void refreshMicroStatus() {
        if (microStatusView != null) {
            microStatusView.setText(microVisible ? String.valueOf(microProfile) : "");
            microStatusView.setTextColor(getTextColor());
        }
    }

    public void updateAgentStates(List states) {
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
        if (lp != null && compactMode) {
            lp.height = height;
            rootView.setLayoutParams(lp);
        }
    }

    public void restoreLayout(boolean expand) {
        compactMode = !expand;
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp != null) {
            lp.height = expand ? ViewGroup.LayoutParams.MATCH_PARENT : collapsedHeight;
            rootView.setLayoutParams(lp);
        }
        refresh();
    }

    public void setLayoutDirty(boolean dirty) {
        layoutDirty = dirty;
    }

    public void rebuildLayout(boolean force) {
        if (!force && !layoutDirty) {
            return;
        }
        layoutDirty = false;
        refreshLayout();
    }

    public void refreshLayout() {
        rootView.requestLayout();
        updateGestureExclusion(this);
    }

    public void refresh() {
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
            activeSchemeName = preferences.getString(buildActiveSchemeKey(), activeSchemeName);
        }
        setLayoutDirty(true);
    }

    public void hideOverlay() {
        assistVisible = false;
        dismissDialog();
    }

    public void sendCommand(boolean force, boolean show) {
        if (!ready && !force) {
            return;
        }
        assistVisible = show;
        refresh();
    }

    public void finishSession(Long token) {
        if (Objects.equals(token, displayToken)) {
            assistVisible = false;
            retryCount = 0;
        }
        refresh();
    }

    public void reconnectStream() {
        retryCount++;
        ready = false;
        displayToken = null;
        initialize();
        // The new resolution or frame rate takes effect when the game's stream starts again.
        if (host.game != null) {
            host.game.restartStream();
        }
    }

    public void requestDisplaySwitch(int mode) {
        displayToken = System.nanoTime();
        retryCount = 0;
        ready = mode > 0;
        refresh();
    }

    public boolean canSwitchTo(DisplayEntry entry) {
        return entry != null && !isSameItem(entry, activeMode);
    }

    public void navigateToMode(DisplayEntry entry) {
        activeMode = entry;
        requestDisplaySwitch(1);
    }

    public void handleAction(ActionType action) {
        markInteraction();
        if (action == ActionType.CUSTOM_LAYOUT) {
            openCustomLayout(null);
        } else {
            showInputPage(action == ActionType.FULL_KEYBOARD ? 0 : 1);
        }
    }

    public void openCustomLayout(Object layout) {
        customLayout = true;
        setLayoutDirty(true);
        rebuildLayout(true);
    }

    public void setAssistBinding(int index, String action) {
        assistBindings[index] = action;
        preferences.edit().putString("ssk_assist_" + index, action).apply();
    }

    public void updateAssistBinding(int index) {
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
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item);
        }
        preferences.edit().putString("ssk_items", sb.toString()).apply();
    }

    public void rebuildList() {
        setLayoutDirty(true);
        rebuildLayout(true);
    }

    public void showActionMenu(int index) {
        openDialog(String.valueOf(index), new ShortcutDialogAction(this, index, 0));
    }

    public ViewGroup openDialog(String title, ShortcutDialogAction onCancel) {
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
        d.setOnCancelListener(di -> onCancel.getValue());
        dialog = d;
        d.show();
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
        item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        item.setOnClickListener(v -> action.getValue());
        return item;
    }

    public void release() {
        released = true;
        ready = false;
        dismissDialog();
        releaseActiveSessions();
        handler.removeCallbacksAndMessages(null);
    }

    public void releaseActiveSessions() {
        displayToken = null;
        assistVisible = false;
        gestureLocked = false;
        dragMode = 0;
    }

    public static ViewGroup createSection(SecondScreenPanel panel, String title) {
        LinearLayout section = new LinearLayout(panel.context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.addView(createHeaderText(panel, title));
        return section;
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
        d.setColor(selected ? panel.theme.textSecondary : 0);
        d.setStroke((int) Math.max(1.0f, panel.getDensity()), panel.theme.textSecondary);
        d.setCornerRadius(rounded ? 8.0f * panel.getDensity() : 0.0f);
        return d;
    }

    public static Drawable buildBackground$default(SecondScreenPanel panel, boolean selected, int mask) {
        return buildBackground(panel, (mask & 1) != 0 ? false : selected, true);
    }

    /** Shows the game's pan-zoom state on the switch; the flag marks the change as the panel's own so its listener ignores it. */
    public static void syncZoomAdvancedState(SecondScreenController controller, androidx.appcompat.widget.SwitchCompat zoomSwitch,
            BoolFlag updating, SecondScreenPanel panel) {
        com.limelight.Game game = controller.game;
        boolean on = game != null && game.panZoomEnabled;
        updating.element = true;
        zoomSwitch.setChecked(on);
        updating.element = false;
        zoomSwitch.setEnabled(!panel.released);
    }

    /** The focus-follow switch is usable only while pan-zoom is on, and shows whether the stream is zoomed now. */
    public static void syncFocusFollowState(SecondScreenController controller, androidx.appcompat.widget.SwitchCompat followSwitch,
            BoolFlag updating, SecondScreenPanel panel) {
        com.limelight.Game game = controller.game;
        boolean zoomOn = game != null && game.panZoomEnabled;
        updating.element = true;
        followSwitch.setChecked(zoomOn && game.zoomMode);
        updating.element = false;
        followSwitch.setEnabled(zoomOn && !panel.released);
    }

    public static boolean isSameItem(DisplayEntry a, DisplayEntry b) {
        return Objects.equals(a, b);
    }

    public static void updateGestureExclusion(SecondScreenPanel panel) {
        if (Build.VERSION.SDK_INT >= 29) {
            View root = panel.rootView;
            panel.rootView.setSystemGestureExclusionRects(
                    Collections.singletonList(new Rect(0, 0, root.getWidth(), root.getHeight())));
        }
    }

    public static void onProfileSelected(String profileId, SecondScreenPanel panel, Object value) {
        panel.preferences.edit().putString("ssk_profile", profileId).apply();
        panel.activeSchemeName = profileId;
        panel.setLayoutDirty(true);
        panel.rebuildLayout(true);
    }
}
