/*
 * Drives a control panel for a streaming session, shown in one of three places: on a separate
 * presentation display, inside the activity window as an overlay or split strip, or as an
 * in-window panel paired with a dedicated trackpad presentation. start() registers display and
 * orientation listeners and opens the presentation. attachOverlay and attachSplit build the
 * in-window variants. resetPanel and rebuildSecondScreen tear down whichever variant is live and
 * build it again. Deferred work goes through one main-looper Handler under handlerToken and
 * carries a generation from generationState, which dispose() advances as it clears that queue. The
 * controller also formats performance stats into perfText and routes gamepad keys and joystick
 * motion to the panel while its micro view is visible.
 */
package unnamed;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.theme.CyberBootView;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.StreamView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the mutable state of every panel mode in public fields, and all of it is touched from the
 * main thread. The mode flags panelActive, overlayMode and splitMode choose which branch
 * resetPanel, scheduleLayout and dispose take. As a performance listener it is added to the game's
 * perfListeners at most once, guarded by registeredWithGame.
 */
public final class SecondScreenController implements PerfStatsListener {
    /**
     * Panel on the dedicated trackpad display; only showSplitPanel creates it, and only when a
     * presentation display exists.
     */
    public SecondScreenPanel trackpadPanel;
    /**
     * Full-window FrameLayout added to the activity content view by showSplitPanel; dispose and
     * rebuildSecondScreen remove it from its parent.
     */
    public FrameLayout panelContainer;
    /**
     * When true, resetPanel and scheduleLayout take the combined keyboard-plus-trackpad path, and
     * showSplitPanel refuses to run while it is false.
     */
    public boolean panelActive;
    /**
     * Window orientation recorded when showSplitPanel inflates its in-window layout; null means no
     * layout has been chosen yet.
     */
    public Boolean portraitCache;
    public DisplayChangeListener displayListener;
    /**
     * Target of showPerfStats; while null, incoming stats are dropped.
     */
    public TextView perfText;
    /**
     * Ensures the controller is added to game.perfListeners at most once and removed only if it
     * was added.
     */
    public boolean registeredWithGame;
    public boolean filterEnabled;
    /**
     * Filter handed to each panel's gesture handler; setFilterState forces it to null whenever
     * filtering is disabled.
     */
    public LaunchCyberBaseKeyboardRef filter;
    public StreamController streamController;
    public boolean splitMode;
    public boolean overlayMode;
    public LinearLayout panelLayout;
    public View anchorView;
    public View panelView;
    public TextView toggleButton;
    /**
     * True while the overlay body is hidden: attachOverlay starts it at true with the body GONE,
     * and togglePanel passes it to computePanelHeight as the collapsed argument.
     */
    public boolean panelExpanded;
    /**
     * SPLIT or OVERLAY for the in-window modes and null otherwise, so the presentation-only mode
     * leaves it unset.
     */
    public PanelMode panelMode;
    public View streamTarget;
    public ViewGroup layoutGroup;
    public LayoutChangeHook layoutChangeListener;
    /**
     * Request counter; scheduleLayout increments it and stamps each queued NoticeTask with the new
     * value, and dispose also advances it.
     */
    public long generationCounter;
    /**
     * Cleared together with the panel mode on every teardown.
     */
    public ViewportRequest layoutParamsSnapshot;
    public String modeName;
    public int panelX;
    public int panelY;
    public DisplayManager displayManager;
    public Display display;
    public boolean portrait;
    public Boolean portraitFlag;
    public boolean rotated;
    public int rotationDegrees;
    public OrientationWatcher orientationListener;
    public long lastPostTime;
    public long lastShownTime;
    public boolean starting;
    public boolean stopping;
    public boolean suspended;
    public DisplayKind pendingTask;
    public String statusText;
    public long resetCount;
    public SecondScreenPanel secondaryPanel;
    public final Activity activity;
    public final StreamSettings2 settings;
    public final ConnectionInfo config;
    public final Game game;
    public final boolean isGamepadMode;
    public final DisplayInfo windowMetrics;
    public int lastWidth;
    public int lastHeight;
    public int lastFlags;
    /**
     * Candidate DisplayEntry items; pickResolution takes the first enabled one with positive width
     * and height.
     */
    public List entries;
    public final Handler handler;
    /**
     * Token under which every task from postDelayedTask$default is posted, so dispose can remove
     * all of them in one call.
     */
    public final Object handlerToken;
    /**
     * Pairs a disposed flag with a generation number; dispose sets both, and bumpGeneration
     * re-arms the controller.
     */
    public final GenerationState generationState;
    /**
     * Copy of the stats selection currently pushed to the panels; it is empty whenever filtering
     * is off.
     */
    public Collection statsValues;

    /**
     * Stores the collaborators and starts from an empty entry list, no selected stats, generation
     * 1 and a Handler bound to the main looper, so posted tasks run on the UI thread whatever
     * thread constructs the controller.
     */
    public SecondScreenController(Activity activity, StreamSettings2 settings, ConnectionInfo config, Game game, boolean isGamepadMode) {
        this.activity = activity;
        this.settings = settings;
        this.config = config;
        this.game = game;
        this.isGamepadMode = isGamepadMode;
        this.windowMetrics = DisplayInfoFactory.create();
        this.lastWidth = -1;
        this.lastHeight = 1;
        this.lastFlags = 1;
        EmptyCollection empty = EmptyCollection.INSTANCE;
        this.entries = empty;
        this.handler = new Handler(Looper.getMainLooper());
        this.handlerToken = new Object();
        GenerationState state = new GenerationState();
        state.generation = 1L;
        this.generationState = state;
        this.statsValues = empty;
    }

    /**
     * Rebuilds the panel in whatever mode is live, and does nothing after dispose. panelActive
     * wins, then overlay, then presentation (neither overlay nor split), then split. Every branch
     * clears secondaryPanel before rebuilding, because attachOverlay, attachSplit and
     * showSecondScreen all return early while a panel is still set.
     */
    public static final void resetPanel(SecondScreenController controller) {
        Game game = controller.game;
        if (controller.generationState.disposed) {
            return;
        }
        // The combined mode has its own teardown, which also drops the trackpad panel and the
        // container.
        if (controller.panelActive) {
            controller.rebuildSecondScreen();
            return;
        }
        if (controller.overlayMode) {
            SecondScreenPanel panel = controller.secondaryPanel;
            if (panel != null) {
                panel.release();
            }
            controller.secondaryPanel = null;
            if (controller.registeredWithGame) {
                if (game != null) {
                    game.perfListeners.remove(controller);
                }
                controller.registeredWithGame = false;
            }
            View layout = controller.panelLayout;
            if (layout != null) {
                ViewParent parent = layout.getParent();
                ViewGroup parentGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    parentGroup.removeView(layout);
                }
            }
            controller.panelLayout = null;
            controller.panelView = null;
            controller.toggleButton = null;
            controller.overlayMode = false;
            controller.panelMode = null;
            controller.panelExpanded = false;
            controller.layoutParamsSnapshot = null;
            controller.modeName = null;
            // streamTarget survives the teardown above, so the new overlay attaches to the same
            // stream view.
            controller.attachOverlay(controller.streamTarget);
            return;
        }
        // Presentation mode: only the panel and the listener registration need dropping before a
        // new presentation is opened.
        if (!controller.splitMode) {
            SecondScreenPanel panel = controller.secondaryPanel;
            if (panel != null) {
                try {
                    panel.release();
                } catch (Exception ignored) {
                    // a failed release must not block reopening the presentation
                }
            }
            controller.secondaryPanel = null;
            if (controller.registeredWithGame) {
                if (game != null) {
                    game.perfListeners.remove(controller);
                }
                controller.registeredWithGame = false;
            }
            controller.showSecondScreen();
            return;
        }
        // Anchor is read before the split views are detached so attachSplit can reattach to it; if
        // no anchor was ever set, the split panel is simply not rebuilt.
        View anchor = controller.anchorView;
        SecondScreenPanel panel = controller.secondaryPanel;
        if (panel != null) {
            panel.release();
        }
        controller.secondaryPanel = null;
        if (controller.registeredWithGame) {
            if (game != null) {
                game.perfListeners.remove(controller);
            }
            controller.registeredWithGame = false;
        }
        View layout = controller.panelLayout;
        if (layout != null) {
            ViewParent parent = layout.getParent();
            ViewGroup parentGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(layout);
            }
        }
        controller.panelLayout = null;
        controller.panelView = null;
        controller.toggleButton = null;
        controller.splitMode = false;
        controller.panelMode = null;
        controller.panelExpanded = false;
        controller.layoutParamsSnapshot = null;
        controller.modeName = null;
        if (anchor != null) {
            controller.attachSplit(anchor);
        }
    }

    /**
     * Appends one label-value line with a separator character between them; empty values add
     * nothing, so stats the map lacks leave no blank rows.
     */
    public static final void appendLine(StringBuilder builder, String label, String value) {
        if (value.length() > 0) {
            builder.append(label);
            builder.append("\uff1a");
            builder.append(value);
            builder.append('\n');
        }
    }

    /**
     * The map is keyed by the localized label text, so lookups resolve the string resource first;
     * a missing key gives an empty string, never null.
     */
    public static final String lookupStat(HashMap statsMap, SecondScreenController controller, int labelRes) {
        String value = (String) statsMap.get(controller.activity.getString(labelRes));
        return value == null ? "" : value;
    }

    /**
     * A square display counts as portrait; any exception from the size query yields landscape.
     */
    public static boolean isPortraitDisplay(Display display) {
        try {
            Point realSize = new Point();
            display.getRealSize(realSize);
            if (realSize.y >= realSize.x) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /** Posts {@code action} on the main handler; bit 1 of {@code defaults} zeroes the delay, bit 2 uses the current generation. */
    public static void postDelayedTask$default(SecondScreenController controller, long delay, long generation, Action0 action, int defaults) {
        // A negative delay falls back to this floor, so for example delay -5 schedules at the
        // current uptime.
        long minimumDelay = 0L;
        if ((defaults & 1) != 0) {
            delay = 0L;
        }
        long expectedGeneration = (defaults & 2) != 0 ? controller.generationState.generation : generation;
        long runAt = SystemClock.uptimeMillis() + (delay >= 0L ? delay : minimumDelay);
        // The action is wrapped in a ConnectTask together with the generation captured above and
        // is posted under handlerToken at an absolute uptime.
        controller.handler.postAtTime(new ConnectTask(controller, expectedGeneration, action, 3), controller.handlerToken, runAt);
    }

    /**
     * Refreshes whichever of the two panels exist; either may be null depending on the mode.
     */
    public final void refreshPanels() {
        SecondScreenPanel panel = this.secondaryPanel;
        if (panel != null) {
            panel.refresh();
        }
        SecondScreenPanel trackpad = this.trackpadPanel;
        if (trackpad != null) {
            trackpad.refresh();
        }
    }

    /**
     * Defaults 3 posts at once and uses the current generation, so the explicit zero arguments are
     * ignored.
     */
    public final void scheduleReset() {
        postDelayedTask$default(this, 0L, 0L, new RefreshAction(this, 1), 3);
    }

    /**
     * Flips the overlay body between shown and hidden and resizes the bottom row to match. No-op
     * when no in-window layout exists.
     */
    public final void togglePanel() {
        View panel = this.panelLayout;
        if (panel == null) {
            return;
        }
        // PanelGeometry and ComposeHost are measured against the current usable window area before
        // the height is recomputed.
        LayoutMetrics metrics = getLayoutMetrics();
        float density = metrics.density;
        PanelGeometry.measure(density, metrics.usableWidth(), metrics.usableHeight());
        ComposeHost.measureHost(density, metrics.usableWidth(), metrics.usableHeight());
        // Height of the toggle strip: 34dp converted to pixels, for example 93 on a density of
        // 2.75.
        int toggleH = (int) (getDensity() * 34.0F);
        boolean open = this.panelExpanded;
        this.panelExpanded = !open;
        // Moving to the hidden state first dismisses the gesture handler's transient UI and
        // releases the panel's active sessions, so nothing stays live behind a body that is about
        // to be hidden.
        if (!open) {
            SecondScreenPanel sp = this.secondaryPanel;
            if (sp != null) {
                PanelListener panelListener = sp.gestureHandler;
                if (panelListener != null) {
                    panelListener.hideTransient();
                }
                sp.releaseActiveSessions();
            }
        }
        View pv = this.panelView;
        if (pv != null) {
            // The body is shown when the previous state was true and removed from layout
            // otherwise.
            pv.setVisibility(open ? 0 : 8);
        }
        // The row height comes from the shared layout computation with the new flag as the
        // collapsed argument; a row whose params are not FrameLayout params keeps its old height.
        int headerHeight = computePanelHeight(PanelMode.OVERLAY, this.panelExpanded, toggleH);
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (params != null) {
            params.height = headerHeight;
            panel.setLayoutParams(params);
        }
        TextView btn = this.toggleButton;
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            // The glyph and the accessibility description both follow the new state, and the
            // description names the action a tap will perform next.
            btn.setText(open ? "\u2304" : "\u2303");
            int description = open ? R.string.ssk_keyboard_panel_close : R.string.ssk_keyboard_panel_open;
            btn.setContentDescription(this.activity.getString(description));
        }
        // The immediate relayout lets the stream view track the new panel height.
        scheduleLayout(true);
    }

    /**
     * Turns stats filtering on or off and pushes the same state to both panels. Enabling copies
     * the selection, so later changes by the caller do not leak in; disabling empties the
     * selection and drops the filter regardless of what was passed.
     */
    public final void setFilterState(boolean enabled, Collection selectedStats, LaunchCyberBaseKeyboardRef filter) {
        this.filterEnabled = enabled;
        Collection values;
        if (enabled) {
            values = (Collection) CollectionHelpers.copy((Iterable) selectedStats);
        } else {
            values = EmptyCollection.INSTANCE;
        }
        this.statsValues = values;
        if (!enabled) {
            filter = null;
        }
        this.filter = filter;
        SecondScreenPanel sp = this.secondaryPanel;
        if (sp != null) {
            boolean state = this.filterEnabled;
            PanelListener panelListener = sp.gestureHandler;
            if (panelListener != null) {
                panelListener.applyFilter(state, values, filter);
            }
        }
        SecondScreenPanel tp = this.trackpadPanel;
        if (tp != null) {
            boolean state = this.filterEnabled;
            Collection trackpadValues = this.statsValues;
            LaunchCyberBaseKeyboardRef trackpadFilter = this.filter;
            PanelListener panelListener = tp.gestureHandler;
            if (panelListener != null) {
                panelListener.applyFilter(state, trackpadValues, trackpadFilter);
            }
        }
    }

    /**
     * Moves the panel origin, clamping negative coordinates to 0; an unchanged position schedules
     * no layout.
     */
    public final void setPanelOffset(int startX, int startY) {
        if (startX < 0) {
            startX = 0;
        }
        if (startY < 0) {
            startY = 0;
        }
        if (this.panelX == startX && this.panelY == startY) {
            return;
        }
        this.panelX = startX;
        this.panelY = startY;
        scheduleLayout(true);
    }

    /**
     * Performance-listener callback that rebuilds the stats text from the game's map. Each row
     * appears only when its value is non-empty.
     */
    @Override
    public final void showPerfStats(HashMap statsMap) {
        TextView tv = this.perfText;
        if (tv == null) return;

        StringBuilder sb = new StringBuilder();
        String res = lookupStat(statsMap, this, R.string.perf_resolution);
        String framerate = lookupStat(statsMap, this, R.string.perf_fps);
        Context context = this.activity;

        String string3 = context.getString(R.string.perf_resolution);
        // Resolution and frame rate share one row, joined with an at sign only when a frame rate
        // is present, otherwise the resolution stands alone.
        appendLine(sb, string3, framerate.length() > 0 ? JoinUtil.join3(res, "@", framerate) : res);

        String string4 = context.getString(R.string.perf_decoder);
        appendLine(sb, string4, lookupStat(statsMap, this, R.string.perf_decoder));

        String rxFps = lookupStat(statsMap, this, R.string.perf_rx_fps);
        String rdFps = lookupStat(statsMap, this, R.string.perf_rd_fps);
        String fgFps = lookupStat(statsMap, this, R.string.perf_fg_fps);
        // The combined frame-rate row exists only when the receive rate is known; the FG part is
        // added only when it is non-empty and not "0".
        if (rxFps.length() > 0) {
            StringBuilder combo = new StringBuilder(ConcatUtil.concat4("Rx ", rxFps, " / Rd ", rdFps));
            if (fgFps.length() > 0 && !fgFps.equals("0")) {
                combo.append(" / FG ".concat(fgFps));
            }
            String string5 = context.getString(R.string.perf_fps);
            appendLine(sb, string5, combo.toString());
        }

        String string6 = context.getString(R.string.perf_frame_loss);
        appendLine(sb, string6, lookupStat(statsMap, this, R.string.perf_frame_loss));

        String string7 = context.getString(R.string.perf_network_rtt);
        appendLine(sb, string7, lookupStat(statsMap, this, R.string.perf_network_rtt));

        String string8 = context.getString(R.string.perf_decode_time);
        appendLine(sb, string8, lookupStat(statsMap, this, R.string.perf_decode_time));

        String string9 = context.getString(R.string.perf_host_latency);
        appendLine(sb, string9, lookupStat(statsMap, this, R.string.perf_host_latency));

        String string10 = context.getString(R.string.perf_render_latency);
        appendLine(sb, string10, lookupStat(statsMap, this, R.string.perf_render_latency));

        String string11 = context.getString(R.string.perf_bandwidth);
        appendLine(sb, string11, lookupStat(statsMap, this, R.string.perf_bandwidth));

        // This row uses a fixed literal both as map key and as label, unlike the localized rows
        // above.
        String onePctLow = (String) statsMap.get("1% Low");
        appendLine(sb, "1% Low", onePctLow == null ? "" : onePctLow);

        // When every stat is missing the view keeps its previous text instead of going blank.
        if (sb.length() > 0) {
            tv.setText(StringBlankUtils.trim(sb.toString()).toString());
        }
    }

    /** Re-arms a disposed controller by clearing the flag and starting a new generation. */
    public final void bumpGeneration() {
        // A live controller keeps its generation, so the start and attach calls that invoke this
        // first do not disturb tasks already queued.
        GenerationState state = this.generationState;
        if (state.disposed) {
            state.disposed = false;
            state.generation += 1L;
        }
    }

    /**
     * Builds the combined layout: an in-window panel in the activity and, when a presentation
     * display exists, a trackpad panel on it. Requires panelActive and a controller that has not
     * been disposed.
     */
    public final void showSplitPanel() {
        if (generationState.disposed || !panelActive) {
            return;
        }
        Display resolve = findSecondaryDisplay();
        this.display = resolve;
        // With no presentation display the plan is COMBINED without a trackpad; otherwise it is
        // KEYBOARD with a dedicated trackpad.
        PlanInfo secondaryPlan = resolve == null ? new PlanInfo(PlanKind.COMBINED, false) : new PlanInfo(PlanKind.KEYBOARD, true);
        // The plan's ordinal picks the keyboard delegate: ordinal 0 ends the call, 1 selects
        // COMBINED, 2 selects MAIN_KEYBOARD.
        int ordinal = secondaryPlan.kind.ordinal();
        if (ordinal == 0) {
            return;
        }
        KeyboardDelegate mainKeyboard = KeyboardDelegate.MAIN_KEYBOARD;
        KeyboardDelegate target;
        if (ordinal != 1) {
            if (ordinal != 2) {
                WhenChecks.unreachable();
                return;
            }
            target = mainKeyboard;
        } else {
            target = KeyboardDelegate.COMBINED;
        }
        Activity activity = this.activity;
        // The in-window part is built only when neither the panel nor its container exists, so
        // repeated calls do not stack a second container; rebuildSecondScreen clears both first.
        if (this.secondaryPanel == null && this.panelContainer == null) {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            if (decor != null) {
                boolean portraitWindow = isPortraitWindow();
                // The chosen orientation is recorded here so later code can tell which layout was
                // inflated.
                this.portraitCache = portraitWindow;

                FrameLayout fl = new FrameLayout(activity);
                fl.setClickable(true);
                fl.setFocusable(true);
                // Elevation of 16dp keeps the container drawn above the stream surface.
                fl.setElevation(getDensity() * 16.0F);
                decor.addView(fl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.panelContainer = fl;

                Context dctx = scaledContext(activity);
                int scl = portraitWindow ? R.layout.presentation_second_screen_port : R.layout.presentation_second_screen;
                View root = LayoutInflater.from(dctx).inflate(scl, fl, false);
                fl.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The last argument is true only for the MAIN_KEYBOARD delegate, and no
                // Presentation is passed because this panel lives in the activity window.
                SecondScreenPanel panel3 = new SecondScreenPanel(this, dctx, root, null, target, target == mainKeyboard);
                panel3.initialize();
                this.secondaryPanel = panel3;

                Game game = this.game;
                if (game != null && !this.registeredWithGame) {
                    game.perfListeners.add(this);
                    this.registeredWithGame = true;
                }
                target.toString();
            }
        }

        // The trackpad is built only once per build and only while panelActive is still set.
        if (secondaryPlan.dedicatedTrackpad && resolve != null && trackpadPanel == null && panelActive) {
            Presentation presentation = new Presentation(activity, resolve);
            Context ctx = scaledContext(presentation.getContext());
            int scl = isPortraitDisplay(resolve) ? R.layout.presentation_second_screen_port : R.layout.presentation_second_screen;
            View root = LayoutInflater.from(ctx).inflate(scl, null);

            presentation.setContentView(root);
            Window dialogWindow = presentation.getWindow();
            if (dialogWindow != null) {
                // FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON | FLAG_NOT_FOCUSABLE
                dialogWindow.addFlags(1160);
            }
            Window w = presentation.getWindow();
            if (w != null) {
                View decor = w.getDecorView();
                if (decor != null) {
                    // immersive sticky, fullscreen, hidden navigation
                    decor.setSystemUiVisibility(5894);
                }
            }
            try {
                // show() is inside the try because a presentation display can vanish between
                // lookup and show, in which case Presentation throws InvalidDisplayException.
                presentation.show();
                SecondScreenPanel sp = new SecondScreenPanel(this, ctx, root, presentation, 16);
                sp.initialize();
                this.trackpadPanel = sp;
                resolve.getDisplayId();
            } catch (WindowManager.InvalidDisplayException error) {
                String msg = ConcatUtil.concat2("Unable to attach dedicated trackpad display: ", error.getMessage());
                AppLogger.logger.warning(msg);
                trackpadPanel = null;
            }
        }
    }

    /**
     * Opens the panel as a Presentation on the first presentation-capable display. Does nothing
     * when disposed, when a panel already exists, or when no such display is found. The perf
     * listener is registered only after show succeeds.
     */
    public final void showSecondScreen() {
        if (generationState.disposed || secondaryPanel != null) {
            return;
        }
        Display resolve = findSecondaryDisplay();
        if (resolve == null) {
            return;
        }
        this.display = resolve;
        this.portraitFlag = this.portrait = isPortraitDisplay(resolve);
        boolean portraitNow = this.portrait;
        int rotation = 0;
        // The portrait layout is used when the display is portrait or when rotation is requested.
        int usePortraitLayout = !portraitNow && !this.rotated ? 0 : 1;
        // a landscape display showing the portrait layout gets its content rotated
        if (this.rotated && !portraitNow) {
            rotation = this.rotationDegrees;
        }

        Point realSize = new Point();
        resolve.getRealSize(realSize);
        resolve.getDisplayId();
        resolve.getRotation();

        Activity activity = this.activity;
        Presentation presentation = new Presentation(activity, resolve);
        Context ctx = scaledContext(presentation.getContext());
        int scl = usePortraitLayout != 0 ? R.layout.presentation_second_screen_port : R.layout.presentation_second_screen;
        View rootView = LayoutInflater.from(ctx).inflate(scl, null);

        // Example: on a 1920x1080 display with 90 degrees requested, the root is laid out 1080
        // wide and 1920 tall, centred in a full-screen FrameLayout, then rotated 90 degrees, so it
        // covers the display exactly.
        if (rotation != 0) {
            ViewGroup container = new FrameLayout(ctx);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(realSize.y, realSize.x);
            lp.gravity = 17;
            rootView.setLayoutParams(lp);
            rootView.setRotation(rotation);
            container.addView(rootView);
            presentation.setContentView(container);
        } else {
            presentation.setContentView(rootView);
        }
        Window w = presentation.getWindow();
        if (w != null) {
            // FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON | FLAG_NOT_FOCUSABLE
            w.addFlags(1160);
        }
        Window w2 = presentation.getWindow();
        if (w2 != null) {
            View decor = w2.getDecorView();
            if (decor != null) {
                // immersive sticky, fullscreen, hidden navigation
                decor.setSystemUiVisibility(5894);
            }
        }

        try {
            // The panel is created only after show succeeds, so a failed show leaves
            // secondaryPanel null and resetPanel can try again.
            presentation.show();
            SecondScreenPanel sp = new SecondScreenPanel(this, ctx, rootView, presentation, 8);
            sp.initialize();
            secondaryPanel = sp;
            resolve.getDisplayId();

            // The cyber theme gets a boot overlay on the presentation's decor view, and only when
            // that decor is a ViewGroup.
            if (ThemeLoader.load(activity).isCyber()) {
                Window window = presentation.getWindow();
                View root;
                if (window != null) {
                    root = window.getDecorView();
                } else {
                    root = null;
                }
                ViewGroup group = root instanceof ViewGroup ? (ViewGroup) root : null;
                if (group != null) {
                    AtomicBoolean bootFlag = CyberBootView.bootPlayed;
                    ThemeLoader.attachBootOverlay(group, ctx);
                }
            }

            Game game = this.game;
            if (game != null && !this.registeredWithGame) {
                game.perfListeners.add(this);
                this.registeredWithGame = true;
            }
        } catch (WindowManager.InvalidDisplayException error) {
            String msg = ConcatUtil.concat2("Second-screen control: failed to show presentation: ", error.getMessage());
            AppLogger.logger.warning(msg);
            secondaryPanel = null;
        }
    }

    /**
     * Tears everything down and marks the controller disposed. The flag and the generation change
     * first, and tasks queued under handlerToken are removed, before any view or panel is
     * released. bumpGeneration re-arms the controller for a later start or attach.
     */
    public final void dispose() {
        GenerationState state = this.generationState;
        state.disposed = true;
        state.generation += 1L;
        this.handler.removeCallbacksAndMessages(this.handlerToken);
        StreamController streamController = this.streamController;
        if (streamController != null) {
            // The stream controller is told to ignore events and drop pending work before its
            // state is published one last time, and then its own handler queue is cleared.
            streamController.ignoreEvents = true;
            streamController.cancelPending();
            streamController.pendingTarget = null;
            streamController.pendingId = -1L;
            RelativeState streamState = streamController.state;
            boolean active = streamState.active;
            if (active) {
                long stamp = streamState.stamp;
                streamController.state = active && stamp == stamp ? RelativeState.copy(streamState, false, false, 29) : streamState;
            }
            streamController.publishState();
            streamController.handler.removeCallbacksAndMessages(null);
        }
        this.streamController = null;
        // Both counters move forward, so request numbers issued before dispose no longer match the
        // current ones.
        this.resetCount += 1L;
        this.generationCounter += 1L;
        boolean registered = this.registeredWithGame;
        Game game = this.game;
        if (registered) {
            if (game != null) {
                game.perfListeners.remove(this);
            }
            this.registeredWithGame = false;
        }
        // Nulling perfText makes any later stats callback a no-op.
        this.perfText = null;
        SecondScreenPanel panel = this.secondaryPanel;
        if (panel != null) {
            panel.release();
        }
        this.secondaryPanel = null;
        SecondScreenPanel trackpad = this.trackpadPanel;
        if (trackpad != null) {
            trackpad.release();
        }
        this.trackpadPanel = null;

        View contentConfig = this.panelContainer;
        if (contentConfig != null) {
            ViewParent rootView = contentConfig.getParent();
            ViewGroup configRoot = ((rootView instanceof ViewGroup) ? (ViewGroup) rootView : null);
            if (configRoot != null) {
                configRoot.removeView(contentConfig);
            }
        }
        this.panelContainer = null;
        this.panelActive = false;
        this.portraitCache = null;
        this.filterEnabled = false;
        this.statsValues = EmptyCollection.INSTANCE;
        this.filter = null;
        this.panelX = 0;
        this.panelY = 0;

        View panelLayout = this.panelLayout;
        if (panelLayout != null) {
            ViewParent panelParent = panelLayout.getParent();
            ViewGroup panelRoot = ((panelParent instanceof ViewGroup) ? (ViewGroup) panelParent : null);
            if (panelRoot != null) {
                panelRoot.removeView(panelLayout);
            }
        }
        this.panelLayout = null;
        this.panelView = null;
        this.toggleButton = null;
        // The mode must be read before it is cleared, because it decides whether the stream view's
        // layout has to be restored.
        boolean hadMode = this.panelMode != null;
        this.splitMode = false;
        this.overlayMode = false;
        this.panelMode = null;
        if (hadMode) {
            // give the stream view its full-window layout back
            View target = this.streamTarget;
            // streamTarget is preferred; anchorView is the fallback.
            if (target != null || (target = this.anchorView) != null) {
                StreamView view;
                if (target instanceof StreamView) {
                    view = (StreamView) target;
                } else {
                    view = null;
                }
                if (view != null) {
                    // Zeroing the StreamView stream rectangle removes any region that was sized
                    // around the panel.
                    view.streamX = 0;
                    view.streamY = 0;
                    view.streamWidth = 0;
                    view.streamHeight = 0;
                }

                ViewGroup.LayoutParams params = target.getLayoutParams();
                FrameLayout.LayoutParams frameParams = (params instanceof FrameLayout.LayoutParams) ? (FrameLayout.LayoutParams) params : null;
                if (frameParams != null) {
                    // Width and height -1 are MATCH_PARENT, and all margins are reset, so the view
                    // fills its parent again.
                    frameParams.width = -1;
                    frameParams.height = -1;
                    frameParams.gravity = 17;
                    frameParams.leftMargin = 0;
                    frameParams.topMargin = 0;
                    frameParams.rightMargin = 0;
                    frameParams.bottomMargin = 0;
                    target.setLayoutParams(frameParams);
                }

                if (game != null) {
                    game.updateLayout(false);
                }
                if (game != null) {
                    game.refreshInsets();
                }
                // The stream is resized to the game's current stream size only when a stream
                // config exists.
                if (game != null && game.streamConfig != null) {
                    StreamSize screenSize = game.getStreamSize();
                    game.resizeStream(screenSize.width, screenSize.height, false);
                }

                // This runnable is posted on the view itself, not under handlerToken, so the queue
                // clearing above does not remove it.
                target.post(new LayoutRunnable(this, 1));
            }
        }
        this.panelExpanded = false;
        this.layoutParamsSnapshot = null;
        this.modeName = null;

        // The decor layout listener is removed from the group it was registered on before both
        // references are dropped.
        LayoutChangeHook hook = this.layoutChangeListener;
        if (hook != null) {
            View group = this.layoutGroup;
            if (group != null) {
                group.removeOnLayoutChangeListener(hook);
            }
        }
        this.layoutChangeListener = null;
        this.layoutGroup = null;
        this.anchorView = null;
        this.streamTarget = null;

        DisplayChangeListener displayListener = this.displayListener;
        if (displayListener != null) {
            DisplayManager manager = this.displayManager;
            if (manager != null) {
                manager.unregisterDisplayListener(displayListener);
            }
        }
        this.displayListener = null;

        OrientationEventListener orientation = this.orientationListener;
        if (orientation != null) {
            orientation.disable();
        }
        this.orientationListener = null;
    }

    /**
     * Measures the activity window for panel layout. On API 30 and above it uses the window
     * metrics bounds. Below that it uses the decor view's size, falling back per axis to the
     * display metrics when the decor has not been laid out yet (size 0).
     */
    public final LayoutMetrics getLayoutMetrics() {
        Activity context = this.activity;
        View target = context.getWindow().getDecorView();
        InsetValues inset = null;
        int fallbackBottom = 0;

        Rect bounds;
        if (Build.VERSION.SDK_INT >= 30) {
            bounds = new Rect(context.getWindowManager().getCurrentWindowMetrics().getBounds());
        } else {
            int widthPx = target.getWidth();
            Integer widthOrNull = widthPx;
            if (widthPx <= 0) {
                widthOrNull = null;
            }
            int dw = widthOrNull != null ? widthOrNull.intValue() : context.getResources().getDisplayMetrics().widthPixels;
            int heightPx = target.getHeight();
            Integer heightOrNull = heightPx;
            if (heightPx <= 0) {
                heightOrNull = null;
            }
            int dh = heightOrNull != null ? heightOrNull.intValue() : context.getResources().getDisplayMetrics().heightPixels;
            bounds = new Rect(0, 0, dw, dh);
        }

        RootInsets insets = ViewSupport.getRootInsets(target);
        // With no root insets, all insets default to 0.
        if (insets != null) {
            // system bars and display cutout
            inset = insets.impl.getInsets(135);
        }

        float density = context.getResources().getDisplayMetrics().density;
        // Density is floored at 0.1 so later divisions and scalings never work with zero.
        float clampedDensity = density < 0.1F ? 0.1F : density;

        int availW = bounds.width();
        int availH = bounds.height();
        // Width and height are clamped to at least 1 pixel.
        return new LayoutMetrics(availW < 1 ? 1 : availW, availH < 1 ? 1 : availH,
                new InsetBox(inset != null ? inset.left : 0, inset != null ? inset.top : 0, inset != null ? inset.right : 0, inset != null ? inset.bottom : 0),
                new InsetBox(inset != null ? inset.left : 0, inset != null ? inset.top : 0, inset != null ? inset.right : 0, inset != null ? inset.bottom : fallbackBottom),
                clampedDensity);
    }

    /**
     * Returns the configured stream size and a preferred size. The configured size is taken from
     * settings and clamped to at least 1x1. The preferred size is the first enabled entry with
     * positive dimensions, otherwise the configured size again. Example: settings 1280x720 and no
     * valid entry gives 1280x720 twice; settings 0x720 gives 1x720.
     */
    public final ResolutionPair pickResolution() {
        Iterator iterator = ((Iterable) this.entries).iterator();
        Object obj1;

        // The loop returns the first qualifying entry; skipped entries are disabled or have a
        // non-positive side.
        while (true) {
            if (iterator.hasNext()) {
                Object entry = iterator.next();
                DisplayEntry statsEntry = (DisplayEntry) entry;
                boolean valid = statsEntry.enabled && statsEntry.width > 0 && statsEntry.height > 0;
                if (!valid) {
                    continue;
                }
                obj1 = entry;
                break;
            }
            obj1 = null;
            break;
        }

        DisplayEntry entry = (DisplayEntry) obj1;
        StreamSettings2 settings = this.settings;
        int lastEntryWidth = settings.width;
        int lastEntryHeight = settings.height;
        Integer preferredWidth;
        Integer preferredHeight;

        if (entry != null) {
            preferredWidth = entry.width;
        } else {
            preferredWidth = null;
        }

        if (entry != null) {
            preferredHeight = entry.height;
        } else {
            preferredHeight = null;
        }

        PixelSize desired = new PixelSize(lastEntryWidth < 1 ? 1 : lastEntryWidth, lastEntryHeight < 1 ? 1 : lastEntryHeight);

        int entryWidth = preferredWidth != null ? preferredWidth : 0;
        int entryHeight = preferredHeight != null ? preferredHeight : 0;

        PixelSize stat = (entryWidth > 0 && entryHeight > 0)
                ? new PixelSize(entryWidth, entryHeight) : desired;

        return new ResolutionPair(desired, stat);
    }

    /**
     * Returns the first display DisplaySupport accepts as a presentation target, in DisplayManager
     * order. Returns null before start() has stored a DisplayManager.
     */
    public final Display findSecondaryDisplay() {
        DisplayManager manager = this.displayManager;
        if (manager != null) {
            Display[] displays = manager.getDisplays();
            if (displays != null) {
                for (Display display : displays) {
                    if (DisplaySupport.isPresentationDisplay(display)) {
                        return display;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies the font scale saved in the panel's shared preferences. The default 1.0 returns the
     * base context unchanged. Any other value builds a configuration context from a copy of the
     * current configuration, so the base resources stay untouched.
     */
    public final Context scaledContext(Context base) {
        float scaleValue = this.activity.getSharedPreferences("second_screen_panel", Context.MODE_PRIVATE).getFloat("font_scale", 1.0F);
        if (scaleValue == 1.0F) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.fontScale = scaleValue;
        return base.createConfigurationContext(config);
    }

    public final float getDensity() {
        return this.activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Routes joystick input to the panel while its micro view is visible, and consumes every such
     * joystick event even when nothing is sent. Each control uses a dead zone of 0.3 and a trigger
     * of 0.62, so one push fires once and the stick must return near centre to fire again.
     */
    public final boolean handleMotion(MotionEvent event) {
        SecondScreenPanel sp = secondaryPanel;
        if (sp == null
                || !sp.isMicroVisible()
                || !event.isFromSource(InputDevice.SOURCE_JOYSTICK)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            int newMode;
            // A hat push switches profile by -1 or +1, and only when the direction changes.
            // Returning the hat to centre resets dragMode, so the next push in the same direction
            // sends again.
            if (hatX <= -0.62F) {
                newMode = -1;
            } else if (hatX >= 0.62F) {
                newMode = 1;
            } else {
                newMode = 0;
            }
            if (newMode == 0) {
                sp.dragMode = 0;
            } else if (newMode != sp.dragMode) {
                sp.dragMode = newMode;
                sp.sendMicroProfile(newMode);
            }
            float leftX = event.getAxisValue(MotionEvent.AXIS_X);
            // gestureLocked gives hysteresis: for example 0.7 rotates the dial one step right, 0.5
            // sends nothing, and only after falling to 0.2 can 0.7 fire again.
            if (Math.abs(leftX) <= 0.3F) {
                sp.gestureLocked = false;
            } else if (!sp.gestureLocked && Math.abs(leftX) >= 0.62F) {
                sp.gestureLocked = true;
                sp.markInteraction();
                sp.setMicroStateDelayed(GestureEvent.DIAL);
                KeyboardController ctrl = sp.controller;
                if (ctrl != null) {
                    ctrl.rotateDial(leftX > 0.0F ? 1 : -1,
                            new MethodRef(1, sp, SecondScreenPanel.class, "handleMicroDelivery",
                                    "handleMicroDelivery(Ljava/lang/Object;)V", 0, 0, 13));
                }
            }
            float rightX = event.getAxisValue(MotionEvent.AXIS_Z);
            float rightY = event.getAxisValue(MotionEvent.AXIS_RZ);
            // Inside the right stick's dead zone the direction latch is released and the event is
            // consumed.
            if (Math.max(Math.abs(rightX), Math.abs(rightY)) <= 0.3F) {
                sp.customLayout = false;
                return true;
            }
            if (!sp.customLayout && Math.max(Math.abs(rightX), Math.abs(rightY)) >= 0.62F) {
                sp.customLayout = true;
                // The dominant axis picks the direction code; positive Y points down on Android,
                // so for example x 0.2, y 0.8 gives "s", and x 0.8, y -0.4 gives "e".
                String code = Math.abs(rightX) > Math.abs(rightY) ? (rightX > 0.0F ? "e" : "w") : (rightY > 0.0F ? "s" : "n");
                sp.markInteraction();
                sp.setMicroStateDelayed(GestureEvent.JOYSTICK);
                KeyboardController ctrl2 = sp.controller;
                if (ctrl2 != null) {
                    MethodRef thunk = new MethodRef(1, sp, SecondScreenPanel.class, "handleMicroDelivery",
                            "handleMicroDelivery(Ljava/lang/Object;)V", 0, 0, 14);
                    ctrl2.sendGesture(new MicroCommand("joystick", null, null, null, null, code, 30), thunk);
                }
            }
        }
        return true;
    }

    /**
     * Maps gamepad buttons to panel actions while the micro view is visible. Each action fires
     * only on the first ACTION_DOWN; repeats and the matching ACTION_UP are consumed without
     * acting, so the key never reaches the stream.
     */
    public final boolean handleKey(KeyEvent event) {
        SecondScreenPanel sp = this.secondaryPanel;
        if (sp == null || !sp.isMicroVisible()) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_BUTTON_B) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                // Left thumb click turns the dial one step forward.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    sp.markInteraction();
                    sp.setMicroStateDelayed(GestureEvent.DIAL);
                    KeyboardController ctrl = sp.controller;
                    if (ctrl != null) {
                        ctrl.rotateDial(1, new MethodRef(1, sp, SecondScreenPanel.class, "handleMicroDelivery",
                                "handleMicroDelivery(Ljava/lang/Object;)V", 0, 0, 15));
                    }
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                // Right thumb click sends a layer3 gesture.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    sp.markInteraction();
                    sp.setMicroStateDelayed(GestureEvent.JOYSTICK);
                    KeyboardController ctrl = sp.controller;
                    if (ctrl != null) {
                        MethodRef thunk = new MethodRef(1, sp, SecondScreenPanel.class, "handleMicroDelivery",
                                "handleMicroDelivery(Ljava/lang/Object;)V", 0, 0, 16);
                        ctrl.sendGesture(new MicroCommand("layer3", null, null, null, null, null, 62), thunk);
                    }
                }
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        // Up moves to the previous profile and down to the next.
                        sp.sendMicroProfile(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
                    }
                    return true;
                // D-pad left breaks out of the switch and shares the back and B handling below.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                default:
                    return false;
            }
        }
        // back, B and d-pad left leave compact mode
        if (!sp.compactMode) {
            // Outside compact mode these keys are left for the rest of the app.
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            sp.restoreLayout(true);
            sp.markInteraction();
        }
        return true;
    }

    /**
     * Collects window size, insets, both resolutions and density into a ViewportRequest and
     * returns the panel height from the shared window-layout computation. densityDpi is 160 times
     * the density, for example 440 at 2.75.
     */
    public final int computePanelHeight(PanelMode mode, boolean collapsed, int fixedHeight) {
        LayoutMetrics displayInfo = getLayoutMetrics();
        ResolutionPair resolutionPair = pickResolution();
        PixelSize active = resolutionPair.active;
        PixelSize configured = resolutionPair.configured;
        float density = displayInfo.density;
        int densityDpi = (int) (160.0F * density);
        ViewportRequest layoutInfo = new ViewportRequest(mode, displayInfo.width, displayInfo.height, displayInfo.insets, fixedHeight, collapsed,
                active.width, active.height, configured.width, configured.height, density, densityDpi, 7168);
        return DialogStyleUtil.computeWindowLayout(layoutInfo).panelHeight;
    }

    /**
     * Re-arms the controller, then opens the presentation when gamepad mode was requested or
     * docked mode is enabled. Without presentation support it logs a warning and does nothing
     * else.
     */
    public final void start() {
        this.bumpGeneration();
        Activity activity = this.activity;
        if (!DisplaySupport.supportsPresentation(activity)) {
            AppLogger.logger.warning("Second-screen panel rejected: this edition/window has no physical presentation display");
            return;
        }
        boolean requested = this.isGamepadMode;
        if (requested || this.settings.enableDockedMode) {
            Object service = activity.getSystemService(Context.DISPLAY_SERVICE);
            DisplayManager manager = (DisplayManager) service;
            this.displayManager = manager;
            DisplayChangeListener listener = new DisplayChangeListener(1, this);
            this.displayListener = listener;
            // A null handler means display callbacks arrive on the calling thread's looper.
            manager.registerDisplayListener(listener, null);
            this.showSecondScreen();
            // The orientation watcher is kept only when the sensor can report orientation;
            // otherwise the field stays null and dispose has nothing to disable.
            OrientationWatcher orientationListener = new OrientationWatcher(this, activity);
            orientationListener.canDetectOrientation();
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
                this.orientationListener = orientationListener;
            }
            // The toast appears only for an explicit gamepad request that ended without a panel,
            // for example when no presentation display is attached.
            if (requested && this.secondaryPanel == null) {
                Toast.makeText(activity, activity.getString(R.string.ssk_no_presentation_display), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the bottom overlay: a vertical row holding a toggle strip and the panel body. It
     * starts collapsed, so only the strip is visible. The stream view comes from the argument,
     * then from the previous streamTarget, then from the surface view.
     */
    public final void attachOverlay(View streamRoot) {
        this.bumpGeneration();
        if (this.secondaryPanel != null) {
            return;
        }
        this.overlayMode = true;
        this.splitMode = false;
        this.panelMode = PanelMode.OVERLAY;
        Activity activity = this.activity;
        View target;
        if (streamRoot == null) {
            target = this.streamTarget;
            if (target == null) {
                target = activity.findViewById(R.id.surfaceView);
            }
        } else {
            target = streamRoot;
        }
        this.streamTarget = target;
        this.anchorView = target;
        this.panelExpanded = true;
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        LayoutMetrics sidePadding = this.getLayoutMetrics();
        float density = sidePadding.density;
        PanelGeometry.measure(density, sidePadding.usableWidth(), sidePadding.usableHeight());
        ComposeHost.measureHost(density, sidePadding.usableWidth(), sidePadding.usableHeight());
        int toggleH = (int) (this.getDensity() * 34.0F);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setElevation(this.getDensity() * 12.0F);
        // The row starts as tall as the toggle strip and is anchored to the bottom; togglePanel
        // changes its height later.
        decor.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toggleH, 80));
        this.panelLayout = row;
        TextView btn = new TextView(activity);
        btn.setText("\u2303");
        btn.setContentDescription(activity.getString(R.string.ssk_keyboard_panel_open));
        btn.setGravity(17);
        ThemeColors colors = ThemeLoader.load(activity);
        btn.setTextColor(colors.textPrimary);
        // The surface colour keeps its RGB and gets a fixed alpha, for example 0xff202020 becomes
        // 0xee202020, so the stream stays faintly visible behind the strip.
        btn.setBackgroundColor(colors.surfaceBackground & 0xffffff | 0xee000000);
        btn.setTextSize(18.0F);
        btn.setClickable(true);
        btn.setOnClickListener(new MenuClickListener(this, 0));
        row.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toggleH));
        this.toggleButton = btn;
        Context ctx = this.scaledContext(activity);
        View panel = LayoutInflater.from(ctx).inflate(R.layout.presentation_second_screen, row, false);
        panel.setVisibility(View.GONE);
        // Zero height with weight 1 lets the body take whatever height the row gains beyond the
        // strip.
        row.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        this.panelView = panel;
        this.attachLayoutListener(decor, row);
        SecondScreenPanel pp = new SecondScreenPanel(this, ctx, panel, null, 24);
        pp.initialize();
        // Collapsed height is 40dp rounded to pixels, for example 80 on a density of 2.0.
        pp.setCollapsedHeight(Checks.roundToInt(density * 40.0F));
        this.secondaryPanel = pp;
        Game game = this.game;
        if (game != null && !this.registeredWithGame) {
            game.perfListeners.add(this);
            this.registeredWithGame = true;
        }
        this.scheduleLayout(true);
    }

    /**
     * Builds the split panel: a bottom strip whose height comes from computePanelHeight and whose
     * body is visible from the start. Does nothing when a panel already exists. The collapse
     * toggle uses a different listener variant from the overlay's.
     */
    public final void attachSplit(View contentView) {
        this.bumpGeneration();
        if (this.secondaryPanel != null) {
            return;
        }
        this.splitMode = true;
        this.overlayMode = false;
        PanelMode mode = PanelMode.SPLIT;
        this.panelMode = mode;
        this.streamTarget = contentView;
        this.anchorView = contentView;
        Activity activity = this.activity;
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        int toggleH = (int) (getDensity() * 34.0F);
        // Clamped so a very small density still yields a 1-pixel strip.
        if (toggleH < 1) {
            toggleH = 1;
        }
        int panelHeight = computePanelHeight(mode, false, toggleH);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setElevation(this.getDensity() * 8.0F);
        decor.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight, 80));
        this.panelLayout = panel;
        TextView btn = new TextView(activity);
        btn.setText("\u2304");
        btn.setContentDescription(activity.getString(R.string.ssk_panel_collapse));
        btn.setGravity(17);
        ThemeColors colors = ThemeLoader.load(activity);
        btn.setTextColor(colors.textPrimary);
        btn.setBackgroundColor(colors.surfaceBackground);
        btn.setTextSize(18.0F);
        btn.setClickable(true);
        btn.setOnClickListener(new MenuClickListener(this, 1));
        panel.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toggleH));
        this.toggleButton = btn;
        Context ctx = this.scaledContext(activity);
        View panelView = LayoutInflater.from(ctx).inflate(R.layout.presentation_second_screen, panel, false);
        panel.addView(panelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        this.panelView = panelView;
        this.attachLayoutListener(decor, panel);
        SecondScreenPanel pp = new SecondScreenPanel(this, ctx, panelView, null, 24);
        pp.initialize();
        this.secondaryPanel = pp;
        Game game = this.game;
        if (game != null && !this.registeredWithGame) {
            game.perfListeners.add(this);
            this.registeredWithGame = true;
        }
        this.scheduleLayout(true);
    }

    /**
     * True only for the in-window modes; presentation and combined modes leave panelMode null.
     */
    public final boolean isPanelVisible() {
        PanelMode mode = this.panelMode;
        return mode == PanelMode.SPLIT || mode == PanelMode.OVERLAY;
    }

    /**
     * A square window counts as portrait. Below API 30 the display metrics are used, so the result
     * reflects the whole display rather than a resized window.
     */
    public final boolean isPortraitWindow() {
        Rect bounds;
        if (Build.VERSION.SDK_INT >= 30) {
            bounds = this.activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            bounds = new Rect(0, 0, this.activity.getResources().getDisplayMetrics().widthPixels,
                    this.activity.getResources().getDisplayMetrics().heightPixels);
        }
        return bounds.height() >= bounds.width();
    }

    /**
     * Hooks relayout to size and inset changes of the content view and the panel. The content-view
     * listener is replaced only when the group changes, so re-attaching to the same decor does not
     * stack listeners. The panel is a new view on each attach, so it always gets a fresh listener.
     */
    public final void attachLayoutListener(ViewGroup decor, LinearLayout panel) {
        View previousLayoutGroup = this.layoutGroup;
        if (previousLayoutGroup != decor) {
            LayoutChangeHook previous = this.layoutChangeListener;
            if (previous != null && previousLayoutGroup != null) {
                previousLayoutGroup.removeOnLayoutChangeListener(previous);
            }
            LayoutChangeHook listener = new LayoutChangeHook(this, 0);
            decor.addOnLayoutChangeListener(listener);
            this.layoutGroup = decor;
            this.layoutChangeListener = listener;
        }
        panel.addOnLayoutChangeListener(new LayoutChangeHook(this, 1));
        TaggedDispatcher dispatcher = new TaggedDispatcher(10, this);
        WeakHashMap animators = ViewSupport.animatorMap;
        // Insets are requested right after the listener is set so it runs once immediately instead
        // of waiting for the next insets change.
        ViewInsetsSupport.setOnApplyInsetsListener(panel, dispatcher);
        InsetsRequester.requestApplyInsets(panel);
    }

    /**
     * Queues a relayout, 80 ms later unless immediate, stamped with a fresh request number from
     * generationCounter. The combined mode takes precedence over the in-window modes, and with
     * neither active nothing is queued. Defaults 2 uses the current generation.
     */
    public final void scheduleLayout(boolean immediate) {
        if (!this.generationState.disposed) {
            if (this.panelActive) {
                long request = this.generationCounter += 1L;
                postDelayedTask$default(this, immediate ? 0L : 80L, 0L, new NoticeTask(request, this, 1), 2);
                return;
            }
            if (this.panelMode != null) {
                long request = this.generationCounter += 1L;
                postDelayedTask$default(this, immediate ? 0L : 80L, 0L, new NoticeTask(request, this, 2), 2);
            }
        }
    }

    /**
     * Releases both panels and the container, clears the cached orientation and stats view, then
     * rebuilds through showSplitPanel. Clearing secondaryPanel and panelContainer first is
     * required, because showSplitPanel skips the in-window part while either is set.
     */
    public final void rebuildSecondScreen() {
        if (panelActive && !generationState.disposed) {
            SecondScreenPanel panel = this.secondaryPanel;
            if (panel != null) {
                panel.release();
            }
            this.secondaryPanel = null;
            SecondScreenPanel trackpad = this.trackpadPanel;
            if (trackpad != null) {
                trackpad.release();
            }
            this.trackpadPanel = null;

            View container = this.panelContainer;
            if (container != null) {
                ViewParent parent = container.getParent();
                ViewGroup parentGroup = ((parent instanceof ViewGroup) ? (ViewGroup) parent : null);
                if (parentGroup != null) {
                    parentGroup.removeView(container);
                }
            }
            this.panelContainer = null;

            this.portraitCache = null;
            this.perfText = null;
            this.showSplitPanel();
        }
    }
}
