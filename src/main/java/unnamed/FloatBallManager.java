/*
 * Places a small draggable ball over the streaming activity's window and opens a quick-action menu
 * from it. The ball and the menu are views attached through WindowManager. Their position is kept
 * inside a bounds rectangle, which is the window size optionally narrowed to a safe area. The last
 * position is saved to SharedPreferences. After a delay the ball parks half off-screen on its
 * nearest side edge, and restoring it moves it back to the saved spot. Menu rows are built from
 * the capabilities the HostActionDispatcher reports as enabled, with labels and selection state
 * read from the Game, and all window operations first check through canAttach that the host
 * activity can still hold windows.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.Game;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.thor.cyberpalm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * One instance works with one Game activity. Its window work runs on the main looper through its
 * handler, and showMenu and runOnMainThread hop onto it from other threads.
 */
public final class FloatBallManager {

    static final String PREFS_NAME = "FloatBallPrefs";
    private static final String KEY_X = "lastX";
    private static final String KEY_Y = "lastY";
    private static final String TAG = "FloatBallManager";
    /**
     * Weak so the manager does not keep the activity alive. Every method that needs a Context
     * reads it through getContext and skips its work once the reference is cleared.
     */
    public final WeakReference contextRef;

    public WindowManager windowManager;
    public final SharedPreferences prefs;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Area the ball may occupy, recomputed by updateBounds. It is either the full window or the
     * safe area clamped into the window, and every clamp and snap in this class measures against
     * it.
     */
    public final Rect bounds;
    public final int ballSize;
    public final int menuWidth;
    public final int rowHeight;
    public final int menuGap;
    public final int menuPadding;
    public final int maxOpacity;
    /**
     * Milliseconds before the ball auto-hides. Zero or a negative value turns auto-hide off,
     * because scheduleAutoHide returns before posting.
     */
    public final long autoHideDelay;
    public final Handler handler;
    /**
     * Posted with autoHideDelay by scheduleAutoHide and removed whenever the ball is shown, the
     * menu opens or the timer restarts.
     */
    public final AutoHideTask hideRunnable;
    public ViewGroup menuView;
    public WindowManager.LayoutParams menuParams;
    public RoundedIconView ballView;
    public HostActionDispatcher listener;
    /**
     * Side the ball snaps to, chosen by updateEdgeFromPosition from whichever horizontal limit is
     * nearer.
     */
    public Side edgeSide;
    /**
     * Vertical position as a fraction 0..1 of the ball's vertical travel, so snapToEdge can keep
     * the relative height after the bounds change.
     */
    public float yFraction;
    /**
     * Last clamped position written to prefs. The visible layoutParams differ from it while the
     * ball is auto-hidden.
     */
    public int savedX;
    public int savedY;
    public float dragStartX;
    public float dragStartY;
    public float dragOffset;
    public float alpha;
    public boolean moved;
    /**
     * True while the ball is parked half off-screen. clampPosition leaves x unclamped in this
     * state, so the negative or beyond-right x stays as it is.
     */
    public boolean autoHidden;
    /**
     * When set, canAttach refuses every attach, so showBall, showMenu and the menu all fail.
     */
    public boolean disabled;
    public boolean active;
    public int screenWidth;
    public int screenHeight;
    /**
     * Requested safe area in window coordinates, or null for the full window. It is stored as a
     * copy in applySafeArea.
     */
    public Rect safeArea;
    public ValueAnimator positionAnimator;
    public final GestureDetector gestureDetector;
    public final ConfigCallbacks configCallbacks;

    /**
     * Sizes are read through toPx, so they are 0 if the context is already gone. For example, with
     * density 2 the ball is 46 dp of icon plus 8 dp padding on each side, which gives 92 + 2*16 =
     * 124 px square.
     */
    public FloatBallManager(Game game, long delay) {
        Context context = (Context) game;
        this.contextRef = new WeakReference(context);
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        this.windowManager = (WindowManager) systemService;
        // Holds the ball's last position under lastX and lastY, so the ball comes back where it
        // was across sessions.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.bounds = new Rect();
        int iconSize = toPx(46.0f);
        int iconPadding = toPx(8.0f);
        int dpToPx = (iconPadding * 2) + iconSize;
        this.ballSize = dpToPx;
        this.menuWidth = toPx(168.0f);
        this.rowHeight = toPx(42.0f);
        this.menuGap = toPx(4.0f);
        this.menuPadding = toPx(6.0f);
        this.maxOpacity = 100;
        this.autoHideDelay = delay;
        this.handler = new Handler(context.getMainLooper());
        this.hideRunnable = new AutoHideTask(17, this);
        this.edgeSide = Side.RIGHT;
        this.yFraction = 0.5f;
        this.gestureDetector = new GestureDetector(context, new GestureHandler(0, this));
        ConfigCallbacks configCallbacks = new ConfigCallbacks(this);
        this.configCallbacks = configCallbacks;
        context.registerComponentCallbacks(configCallbacks);
        // Bounds must be set before the defaults below, because maxX and maxY are computed from
        // them.
        updateBounds();
        // The view is only built while the context is still reachable. Without it, ballView stays
        // null and attachOrUpdateBall later refuses to attach.
        Context context2 = getContext();
        if (context2 != null) {
            RoundedIconView roundedIconView = new RoundedIconView(context2, iconSize, iconPadding);
            roundedIconView.setContentDescription(context2.getString(R.string.float_ball_command_hub));
            roundedIconView.setAlpha(1.0f);
            roundedIconView.setOnTouchListener(new BallTouchListener(0, this));
            this.ballView = roundedIconView;
        }
        // The ball's window is sized exactly to ballSize, so x and y are its top-left corner in
        // the coordinates used by bounds.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = 2;
        layoutParams.format = -3;
        layoutParams.flags = 67109640;
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode = 1;
        }
        layoutParams.gravity = 8388659;
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.layoutParams = layoutParams;
        // With no saved value, the ball starts at the right limit and halfway down its travel. For
        // example, with bounds top 0 and maxY 2276, the default y is 2276 / 2 + 0 = 1138.
        this.savedX = this.prefs.getInt(KEY_X, maxX());
        this.savedY = this.prefs.getInt(KEY_Y, ((maxY() - this.bounds.top) / 2) + this.bounds.top);
        this.autoHidden = false;
        // Removes this key from the prefs on every construction. Only lastX and lastY are read
        // back.
        this.prefs.edit().remove("isHalfShow").apply();
        WindowManager.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.x = this.savedX;
        layoutParams2.y = this.savedY;
        // The saved value may be outside the current bounds after a rotation or a smaller window.
        // It is clamped first, then the edge and fraction are taken from the clamped value, and
        // that value is saved back.
        clampPosition();
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        updateEdgeFromPosition(layoutParams3.x, layoutParams3.y);
        WindowManager.LayoutParams layoutParams4 = this.layoutParams;
        savePosition(layoutParams4.x, layoutParams4.y);
        View view = this.ballView;
        if (view != null) {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Builds the window params for a menu of the given size, forcing width and height to at least
     * 1 px. positionMenu fills x and y later. Its flags value differs from the ball's.
     */
    public static WindowManager.LayoutParams createMenuParams(int width, int height) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = 2;
        layoutParams.format = -3;
        layoutParams.flags = 67109128;
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode = 1;
        }
        layoutParams.gravity = 8388659;
        if (width < 1) {
            width = 1;
        }
        layoutParams.width = width;
        if (height < 1) {
            height = 1;
        }
        layoutParams.height = height;
        return layoutParams;
    }

    /**
     * Always cancels any pending hide first, so each call restarts the full delay instead of
     * stacking a second post.
     */
    public final void scheduleAutoHide() {
        this.handler.removeCallbacks(this.hideRunnable);
        // The ball is never hidden while the menu is open. hideMenu(true) re-arms the timer once
        // the menu closes.
        if (this.autoHideDelay <= 0 || isMenuShowing()) {
            return;
        }
        this.handler.postDelayed(this.hideRunnable, this.autoHideDelay);
    }

    /**
     * Places the menu centred horizontally on the ball, below it or above it, and clamps it into
     * bounds. It only pushes the change to the window when these params belong to the currently
     * attached menu, so it can also pre-position params that are not attached yet.
     */
    public final void positionMenu(WindowManager.LayoutParams layoutParams) {
        WindowManager.LayoutParams layoutParams2 = layoutParams;
        if (layoutParams2 == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        int i = layoutParams3.x;
        int i2 = layoutParams3.y;
        int i3 = layoutParams2.width;
        int i4 = layoutParams2.height;
        Rect rect = this.bounds;
        int i5 = rect.left;
        int i6 = rect.top;
        int i7 = rect.right;
        int i8 = rect.bottom;
        // The upper limits below never drop under the lower ones, so a menu larger than the bounds
        // is pinned to the left or top edge instead of getting an inverted range.
        int gap = toPx(4.0f);
        int maxLeft = i7 - i3 < i5 ? i5 : i7 - i3;
        int maxTop = i8 - i4 < i6 ? i6 : i8 - i4;
        int i9 = this.ballSize / 2;
        // Open the menu below the ball in the upper half of the screen, above it otherwise
        boolean z = i9 + i2 < ((i8 - i6) / 2) + i6;
        // For example, with density 2, bounds 0,0,1080,2400, ball at 1000,200 of size 124 and a
        // menu 336 wide: centerX = 1000 + 62 - 168 = 894, which clamps to 1080 - 336 = 744. The
        // ball centre 262 is above 1200, so y = 200 + 124 + 8 = 332.
        int centerX = (i + i9) - (i3 / 2);
        int menuY = z ? i2 + this.ballSize + gap : (i2 - i4) - gap;
        layoutParams2.x = MathUtils.clamp(centerX, i5, maxLeft);
        layoutParams2.y = MathUtils.clamp(menuY, i6, maxTop);
        ViewGroup viewGroup = this.menuView;
        // Leaves the window untouched unless a menu is attached and these are its own params.
        // showMenuView calls this before addView, when menuParams is still unset.
        if ((viewGroup != null ? viewGroup.getParent() : null) == null || layoutParams2 != this.menuParams) {
            return;
        }
        try {
            ViewManager viewManager = this.windowManager;
            if (viewManager != null) {
                viewManager.updateViewLayout(viewGroup, layoutParams2);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Unable to reposition float ball quick menu", e);
        }
    }

    /**
     * Recomputes screenWidth and screenHeight from the best source it can read, then derives
     * bounds from them and the safe area. Both sizes end up at least 1, so the divisions and
     * clamps that follow never see a zero window.
     */
    public final void updateBounds() {
        WindowMetrics windowMetrics;
        Rect bounds;
        Context context = getContext();
        if (context == null) {
            return;
        }
        int i = Build.VERSION.SDK_INT;
        Rect rect = null;
        // On API 30 and later, the current window metrics are used first. A failure is logged and
        // falls through to the older sources.
        if (i >= 30) {
            try {
                WindowManager windowManager = this.windowManager;
                if (windowManager != null) {
                    windowMetrics = windowManager.getCurrentWindowMetrics();
                } else {
                    windowMetrics = null;
                }
                if (windowMetrics != null) {
                    bounds = windowMetrics.getBounds();
                } else {
                    bounds = null;
                }
                rect = bounds;
            } catch (RuntimeException e) {
                Log.w(TAG, "Unable to read current window metrics; using compatibility bounds", e);
            }
        }
        // Only an Activity context has a window whose decor view size can serve as a fallback.
        Window window = (context instanceof Activity ? (Activity) context : null) == null ? null : ((Activity) context).getWindow();
        Point point = new Point();
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            this.screenWidth = rect.width() < 1 ? 1 : rect.width();
            this.screenHeight = rect.height() < 1 ? 1 : rect.height();
        } else {
            // Fallback order for each dimension: a positive value from the metrics bounds, then
            // the decor view size, then the display's real size, then the display metrics from
            // resources.
            WindowManager windowManager2 = this.windowManager;
            if (windowManager2 != null) {
                Display display = windowManager2.getDefaultDisplay();
                if (display != null) {
                    display.getRealSize(point);
                }
            }
            if (rect != null && rect.width() > 0) {
                this.screenWidth = rect.width();
            } else if (window != null && window.getDecorView().getWidth() > 0) {
                this.screenWidth = window.getDecorView().getWidth();
            } else {
                int i2 = point.x;
                if (i2 <= 0) {
                    i2 = context.getResources().getDisplayMetrics().widthPixels;
                }
                this.screenWidth = i2;
            }
            if (rect != null && rect.height() > 0) {
                this.screenHeight = rect.height();
            } else if (window != null && window.getDecorView().getHeight() > 0) {
                this.screenHeight = window.getDecorView().getHeight();
            } else {
                int i3 = point.y;
                if (i3 <= 0) {
                    i3 = context.getResources().getDisplayMetrics().heightPixels;
                }
                this.screenHeight = i3;
            }
            // Any source can report 0 before layout, so both sizes are raised to at least 1.
            int i4 = this.screenWidth;
            if (i4 < 1) {
                i4 = 1;
            }
            this.screenWidth = i4;
            int i5 = this.screenHeight;
            if (i5 < 1) {
                i5 = 1;
            }
            this.screenHeight = i5;
        }
        // With no safe area, the ball may use the whole window.
        Rect rect2 = this.safeArea;
        Rect rect3 = this.bounds;
        if (rect2 == null) {
            rect3.set(0, 0, this.screenWidth, this.screenHeight);
            return;
        }
        // Each side of the safe area is clamped into the window. For example, a 100,0,2000,1080
        // request on a 1920x1080 window becomes 100,0,1920,1080.
        int o = MathUtils.clamp(rect2.left, 0, this.screenWidth);
        int o2 = MathUtils.clamp(rect2.top, 0, this.screenHeight);
        int o3 = MathUtils.clamp(rect2.right, 0, this.screenWidth);
        int o4 = MathUtils.clamp(rect2.bottom, 0, this.screenHeight);
        // If the clamped area has no width or height, the request is ignored and the full window
        // is used, so maxX and maxY stay meaningful.
        if (o3 <= o || o4 <= o2) {
            int i6 = this.screenWidth;
            int i7 = this.screenHeight;
            Log.w(TAG, "Safe area does not intersect current window; using full window. requested=" + rect2 + " window=" + i6 + "x" + i7);
            rect3.set(0, 0, this.screenWidth, this.screenHeight);
            return;
        }
        rect3.set(o, o2, o3, o4);
    }

    /**
     * Adds the ball when it has no parent and otherwise updates its layout. It returns whether the
     * ball is attached afterwards. The message only labels the log lines. Any missing piece or a
     * host that cannot attach returns false without touching the window.
     */
    public final boolean attachOrUpdateBall(String message) {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        Context context = getContext();
        ViewManager viewManager = this.windowManager;
        View view = this.ballView;
        // canAttach also returns false for a null context, because the instanceof check fails and
        // the activity stays null.
        if (viewManager == null || view == null || context == null || !canAttach(context)) {
            Log.w(TAG, "Float ball window operation skipped: reason=" + message + " windowManager=" + (viewManager != null) + " view=" + (view != null) + " context=" + (context != null) + " hostAttachable=" + canAttach(context));
            return false;
        }
        // The ball's parent decides between add and update, so calling this twice never adds the
        // same view twice.
        String action = view.getParent() == null ? "add" : "update";
        boolean z = true;
        try {
            if (action.equals("add")) {
                viewManager.addView(view, layoutParams);
            } else {
                viewManager.updateViewLayout(view, layoutParams);
            }
            boolean z2 = view.getParent() != null;
            // An open menu follows the ball whenever the ball moves.
            if (z2 && isMenuShowing()) {
                positionMenu(this.menuParams);
            }
            return z2;
        } catch (Exception e) {
            String name = e.getClass().getName();
            int i = layoutParams.x;
            int i2 = layoutParams.y;
            int i3 = this.screenWidth;
            int i4 = this.screenHeight;
            Rect rect = this.bounds;
            if (view.getParent() == null) {
                z = false;
            }
            Log.e(TAG, "Float ball " + action + " failed: reason=" + message + " type=" + name + " position=(" + i + "," + i2 + ") window=" + i3 + "x" + i4 + " safe=" + rect + " attached=" + z, e);
            return false;
        }
    }

    /**
     * Builds one menu row for the capability and appends it to the given column. Here i is the
     * tint for the icon and highlight, i2 is the text colour and i3 is the row's top margin. The
     * row's enabled and selected states come from the dispatcher and the Game, and a click goes to
     * ActionClickListener.
     */
    public final void addMenuItem(LinearLayout linearLayout, Context context, Capability capability, int i, int i2, int i3) {
        // Default icon and label. The switch below keeps them for ordinal 6 and replaces them for
        // every other ordinal.
        ListOption listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_display), Integer.valueOf(R.string.float_ball_switch_screen));
        HostActionDispatcher hostActionDispatcher = this.listener;
        boolean isActionEnabled;
        // With no listener, every row is shown but disabled. The microphone row asks
        // isMicrophoneAvailable instead of the dispatcher.
        if (hostActionDispatcher == null) {
            isActionEnabled = false;
        } else {
            switch (capability) {
                case MICROPHONE:
                    isActionEnabled = isMicrophoneAvailable((Game) ((StreamPayload) hostActionDispatcher.payload).game);
                    break;
                default:
                    isActionEnabled = hostActionDispatcher.isActionEnabled(capability);
                    break;
            }
        }
        // Selection drives both the tinted background and, for the microphone, the "on" label.
        HostActionDispatcher hostActionDispatcher2 = this.listener;
        boolean z = false;
        if (hostActionDispatcher2 != null) {
            Game game = (Game) ((StreamPayload) hostActionDispatcher2.payload).game;
            z = isCapabilitySelected(game, capability);
        }
        // Chooses the icon and a fallback label by ordinal. Any ordinal above 10 reports through
        // ErrorReporter and adds no row.
        switch (capability.ordinal()) {
            case 0:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_fullscreen), Integer.valueOf(R.string.float_ball_video_fullscreen));
                break;
            case 1:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_keyboard), Integer.valueOf(R.string.float_ball_keyboard));
                break;
            case 2:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_trackpad), Integer.valueOf(R.string.float_ball_trackpad));
                break;
            case 3:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_mouse_cute), Integer.valueOf(R.string.float_ball_mouse_mode));
                break;
            case 4:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_touch_settings), Integer.valueOf(R.string.float_ball_direct_touch_mode));
                break;
            case 5:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_display), Integer.valueOf(R.string.float_ball_session_controls));
                break;
            // Keeps the default option set at the top of the method.
            case 6:
                break;
            case 7:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_quality), Integer.valueOf(R.string.float_ball_stream_quality));
                break;
            case 8:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_microphone), Integer.valueOf(z ? R.string.float_ball_microphone_on : R.string.float_ball_microphone));
                break;
            case 9:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_logout), Integer.valueOf(R.string.float_ball_exit_stream));
                break;
            case 10:
                listOption = new ListOption(Integer.valueOf(R.drawable.ic_float_stop), Integer.valueOf(R.string.float_ball_terminate_stream));
                break;
            default:
                ErrorReporter.noWhenBranchMatched();
                return;
        }
        // The icon is always taken from the option. The label below may be replaced by a live one.
        int iconRes = ((Number) listOption.first).intValue();
        int labelRes = ((Number) listOption.second).intValue();
        HostActionDispatcher hostActionDispatcher3 = this.listener;
        String label;
        if (hostActionDispatcher3 != null) {
            StreamPayload gameHolder = (StreamPayload) hostActionDispatcher3.payload;
            Game game = (Game) gameHolder.game;
            // Live labels that reflect the Game's state. Ordinals without a case here get null and
            // fall back to labelRes.
            switch (capability.ordinal()) {
                case 0:
                    label = game.getString(game.videoFullscreen ? R.string.float_ball_exit_video_fullscreen : R.string.float_ball_video_fullscreen);
                    break;
                case 2:
                    label = game.getString(R.string.float_ball_trackpad);
                    break;
                case 3:
                    label = game.getString(R.string.float_ball_mouse_mode);
                    break;
                case 4:
                    label = game.getString(R.string.float_ball_direct_touch_mode);
                    break;
                case 5:
                    label = game.getString(R.string.float_ball_session_controls);
                    break;
                // The quality label names the preset that matches the current resolution, frame
                // rate and bitrate, and shows "custom" when QualityPresets.match finds none.
                case 7: {
                    StreamSettings2 streamSettings = game.getStreamConfig();
                    List resolutions = QualityPresets.resolutionsOf(streamSettings.width, streamSettings.height, streamSettings.fps);
                    SessionConfig sessionConfig = game.sessionConfig;
                    int bitrate;
                    if (sessionConfig != null) {
                        // Prefer the bitrate the running session reports, if any
                        int currentBitrate = sessionConfig.info.getVideoConfig().bitrateKbps;
                        bitrate = currentBitrate > 0 ? currentBitrate : streamSettings.bitrateKbps;
                    } else {
                        bitrate = streamSettings.bitrateKbps;
                    }
                    // A null result means no preset fits, which selects the custom string.
                    QualityLevel qualityLevel = QualityPresets.match(bitrate, resolutions);
                    int rString;
                    if (qualityLevel == null) {
                        rString = R.string.float_ball_quality_custom;
                    } else {
                        switch (qualityLevel) {
                            case SMOOTH:
                                rString = R.string.float_ball_quality_smooth;
                                break;
                            case HIGH:
                                rString = R.string.float_ball_quality_high;
                                break;
                            case ORIGINAL:
                                rString = R.string.float_ball_quality_original;
                                break;
                            default:
                                ErrorReporter.noWhenBranchMatched();
                                return;
                        }
                    }
                    String string = game.getString(rString);
                    label = game.getString(R.string.float_ball_quality_compact, string);
                    break;
                }
                case 8:
                    label = game.getString(game.isMicrophoneActive() ? R.string.float_ball_microphone_on : R.string.float_ball_microphone);
                    break;
                default:
                    label = null;
                    break;
            }
            // Covers ordinals with no live label, including 1, 6, 9 and 10.
            if (label == null) {
                label = context.getString(labelRes);
            }
        } else {
            label = context.getString(labelRes);
        }
        // The row is dropped if the activity is gone by now, even though a label was already
        // resolved.
        Context context2 = getContext();
        if (context2 == null) {
            return;
        }
        LinearLayout linearLayout2 = new LinearLayout(context2);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(16);
        linearLayout2.setPadding(toPx(10.0f), 0, toPx(10.0f), 0);
        // Pressed rows get the tint at alpha 44 out of 255.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] iArr = {android.R.attr.state_pressed};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(toPx(9.0f));
        gradientDrawable.setColor(Color.argb(MathUtils.clamp(44, 0, 255), Color.red(i), Color.green(i), Color.blue(i)));
        stateListDrawable.addState(iArr, gradientDrawable);
        // An empty state set matches every other state, so it must be added after the pressed
        // state or it would hide it.
        int[] iArr2 = new int[0];
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(toPx(9.0f));
        // The resting background is the tint at alpha 26 when selected and fully transparent
        // otherwise.
        gradientDrawable2.setColor(z ? Color.argb(MathUtils.clamp(26, 0, 255), Color.red(i), Color.green(i), Color.blue(i)) : 0);
        stateListDrawable.addState(iArr2, gradientDrawable2);
        linearLayout2.setBackground(stateListDrawable);
        linearLayout2.setContentDescription(label);
        linearLayout2.setSelected(z);
        // Disabled rows do not receive clicks and are dimmed to 42% opacity.
        linearLayout2.setEnabled(isActionEnabled);
        linearLayout2.setAlpha(isActionEnabled ? 1.0f : 0.42f);
        // The listener receives the row view, the capability and this manager.
        linearLayout2.setOnClickListener(new ActionClickListener(linearLayout2, capability, this, 2));
        ImageView imageView = new ImageView(context2);
        imageView.setImageResource(iconRes);
        imageView.setImageTintList(ColorStateList.valueOf(i));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImportantForAccessibility(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(toPx(24.0f), toPx(24.0f));
        layoutParams.setMarginEnd(toPx(10.0f));
        linearLayout2.addView(imageView, layoutParams);
        TextView textView = new TextView(context2);
        textView.setText(label);
        textView.setTextColor(i2);
        textView.setTextSize(14.0f);
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setImportantForAccessibility(2);
        linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // Every row has the fixed rowHeight, which is also what showQuickMenu uses to size the
        // menu window.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight);
        layoutParams2.topMargin = i3;
        linearLayout.addView(linearLayout2, layoutParams2);
    }

    /**
     * Returns false unless the stream is connected, has a session config and is not control-only.
     * After that it returns true when the mic is not enabled in the stream config, when the mic
     * controller is active and MoonBridge reports the mic requested, or when the Game says the mic
     * is active.
     */
    private static boolean isMicrophoneAvailable(Game game) {
        if (game.connected && game.sessionConfig != null && !game.getStreamConfig().controlOnly) {
            if (!game.getStreamConfig().enableMic) {
                return true;
            }
            MicController microphone;
            if (game.connected && game.sessionConfig != null && (microphone = game.micController) != null
                    && microphone.isActive() && MoonBridge.isMicrophoneRequested()) {
                return true;
            }
            if (game.isMicrophoneActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selection by ordinal. Ordinal 3 is selected when any of touchpad, absolute-mouse or
     * native-mouse mode is on, and ordinal 4 when all three are off, so exactly one of these two
     * rows is highlighted.
     */
    private static boolean isCapabilitySelected(Game game, Capability capability) {
        switch (capability.ordinal()) {
            case 0:
                return game.videoFullscreen;
            case 3:
                return game.getStreamConfig().enableTouchpadMode || game.getStreamConfig().enableAbsoluteMouse || game.getStreamConfig().enableNativeMouse;
            case 4:
                return !game.getStreamConfig().enableTouchpadMode && !game.getStreamConfig().enableAbsoluteMouse && !game.getStreamConfig().enableNativeMouse;
            case 8:
                return game.isMicrophoneActive();
            default:
                return false;
        }
    }

    /**
     * Runs from the hide timer. It re-derives the side from the saved position and moves the ball
     * so half of it sticks out past that side, at half the maximum opacity. Does nothing if the
     * ball is detached.
     */
    public final void autoHide() {
        if (!isBallAttached()) {
            return;
        }
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // The position is rebuilt from the saved values, not the current ones, so it is correct
        // even if the ball was left part-way through a move.
        layoutParams.x = clampX(this.savedX);
        WindowManager.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.y = clampY(this.savedY);
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        updateEdgeFromPosition(layoutParams3.x, layoutParams3.y);
        WindowManager.LayoutParams layoutParams4 = this.layoutParams;
        // Docking uses screenWidth, not bounds, so with a safe area the ball still parks at the
        // window edge. For example, width 1080 and ball 124 give x = 1080 - 62 = 1018 on the right
        // and -62 on the left.
        DockEdge dockEdge = this.edgeSide == Side.LEFT ? DockEdge.LEFT : DockEdge.RIGHT;
        int i = this.screenWidth;
        if (i < 1) {
            i = 1;
        }
        int i2 = this.ballSize;
        int i3 = i2 >= 1 ? i2 : 1;
        // Park the ball half off-screen on its current edge
        layoutParams4.x = dockEdge == DockEdge.LEFT ? -(i3 / 2) : i - (i3 / 2);
        View view = this.ballView;
        if (view != null) {
            // maxOpacity is 100, so the hidden ball is drawn at 0.5 alpha.
            view.setAlpha((this.maxOpacity / 100.0f) * 0.5f);
        }
        this.autoHidden = true;
        // The saved position is left alone, so restorePosition can bring the ball back to where it
        // was.
        attachOrUpdateBall("auto-hide");
    }

    /**
     * Puts the ball on bounds.left for ordinal 0 or maxX for ordinal 1, at yFraction of the
     * vertical travel. For example, top 0, maxY 2276 and fraction 0.5 give y = 1138. Any other
     * ordinal reports through ErrorReporter and leaves the position unchanged.
     */
    public final void snapToEdge() {
        int i = this.bounds.left;
        int maxX = maxX();
        int i2 = this.bounds.top;
        int i3 = maxY();
        int ordinal = this.edgeSide.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorReporter.noWhenBranchMatched();
                return;
            }
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            layoutParams.x = maxX;
            // The fraction times the travel is truncated toward zero before adding top.
            layoutParams.y = i2 + ((int) (this.yFraction * (i3 - i2)));
        } else {
            WindowManager.LayoutParams layoutParams2 = this.layoutParams;
            layoutParams2.x = i;
            layoutParams2.y = i2 + ((int) (this.yFraction * (i3 - i2)));
        }
        // Keeps y in range when rounding or a tiny bounds would push it out.
        clampPosition();
    }

    /**
     * Applies a new safe area while keeping the ball on the same side at the same relative height.
     * It closes the menu, measures the side and fraction against the old bounds, swaps in the new
     * bounds, snaps, and saves. The message only labels the attach log.
     */
    public final void applySafeArea(Rect rect, String message) {
        if (getContext() == null) {
            return;
        }
        // The menu is closed without re-arming the hide timer, because the timer is re-armed at
        // the end when the ball is attached.
        hideMenu(false);
        // The saved position is restored and the edge measured before bounds change. Measuring
        // after the swap would give a fraction relative to the new area and move the ball.
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.x = clampX(this.savedX);
        WindowManager.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.y = clampY(this.savedY);
        this.autoHidden = false;
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        updateEdgeFromPosition(layoutParams3.x, layoutParams3.y);
        // Copies the rect, so the caller can keep changing its own.
        this.safeArea = rect != null ? new Rect(rect) : null;
        updateBounds();
        // For example, fraction 0.25 within old bounds 0..2276 becomes y = 100 + 0.25 * 1876 = 569
        // when the new top is 100 and the new maxY is 1976.
        snapToEdge();
        WindowManager.LayoutParams layoutParams4 = this.layoutParams;
        savePosition(layoutParams4.x, layoutParams4.y);
        View view = this.ballView;
        if (view != null) {
            view.setAlpha(this.maxOpacity / 100.0f);
        }
        // A detached ball only gets its params updated, so the next showBall uses them without a
        // window call here.
        if (isBallAttached()) {
            attachOrUpdateBall(message);
            scheduleAutoHide();
        }
    }

    /**
     * Attaches a menu after positioning it. menuView and menuParams are recorded only once addView
     * succeeds, so isMenuShowing and positionMenu never point at a view that failed to attach.
     */
    public final void showMenuView(ViewGroup viewGroup, WindowManager.LayoutParams layoutParams, String str) {
        ViewManager viewManager = this.windowManager;
        if (viewManager == null) {
            return;
        }
        // Must run before addView, because positionMenu ignores the window for params that are not
        // yet menuParams and only fills in x and y.
        positionMenu(layoutParams);
        try {
            viewManager.addView(viewGroup, layoutParams);
            this.menuView = viewGroup;
            this.menuParams = layoutParams;
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to show float ball " + str + " menu", e);
            this.menuView = null;
            this.menuParams = null;
            scheduleAutoHide();
        }
    }

    /**
     * Picks the nearer horizontal limit as edgeSide, with a tie going to LEFT, and stores the
     * vertical fraction clamped to 0..1. It skips the update on an empty bounds or a zero-sized
     * window.
     */
    public final void updateEdgeFromPosition(int x, int y) {
        if (this.screenWidth <= 0 || this.screenHeight <= 0 || this.bounds.isEmpty()) {
            return;
        }
        int i = this.bounds.left;
        int maxX = maxX();
        int i2 = this.bounds.top;
        int i3 = maxY();
        // Distances are measured to maxX, not bounds.right, so the ball's width does not bias the
        // choice.
        int abs = Math.abs(x - i);
        int abs2 = Math.abs(maxX - x);
        Side side = Side.LEFT;
        if (abs > abs2) {
            side = Side.RIGHT;
        }
        this.edgeSide = side;
        float f = maxX == i ? 0.0f : (float) (x - i) / (maxX - i);
        // A zero vertical travel gives 0 instead of dividing by zero. For example, y 569 over
        // travel 0..2276 gives 0.25.
        this.yFraction = i3 == i2 ? 0.0f : (float) (y - i2) / (i3 - i2);
        Math.max(0.0f, Math.min(1.0f, f));
        this.yFraction = Math.max(0.0f, Math.min(1.0f, this.yFraction));
    }

    /**
     * Keeps the ball inside bounds. It does nothing until a window size is known.
     */
    public final void clampPosition() {
        if (this.screenWidth <= 0 || this.screenHeight <= 0) {
            return;
        }
        // While auto-hidden, only y is clamped, because the parked x is deliberately outside
        // bounds.
        if (!this.autoHidden) {
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            layoutParams.x = clampX(layoutParams.x);
            WindowManager.LayoutParams layoutParams2 = this.layoutParams;
            layoutParams2.y = clampY(layoutParams2.y);
            return;
        }
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        layoutParams3.y = clampY(layoutParams3.y);
    }

    /**
     * Clamps between bounds.left and maxX. maxX is never below left, so the range is never
     * inverted.
     */
    public final int clampX(int value) {
        return MathUtils.clamp(value, this.bounds.left, maxX());
    }

    public final int clampY(int value) {
        return MathUtils.clamp(value, this.bounds.top, maxY());
    }

    /**
     * Converts dp to pixels, rounding half up. For example, 46 dp at density 2.625 is 120.75 + 0.5
     * = 121.25, which truncates to 121. Returns 0 once the context is gone.
     */
    public final int toPx(float dp) {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final Context getContext() {
        return (Context) this.contextRef.get();
    }

    /**
     * Removes the menu if it is attached. A failed removal is only logged. Passing true restarts
     * the auto-hide timer afterwards.
     */
    public final void hideMenu(boolean z) {
        View view = this.menuView;
        if (view != null) {
            try {
                if (view.getParent() != null) {
                    ViewManager viewManager = this.windowManager;
                    if (viewManager != null) {
                        viewManager.removeView(view);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Float ball quick menu was already detached", e);
            }
        }
        // The fields are cleared even when the removal threw, so the manager never keeps a
        // reference to a menu it cannot remove.
        this.menuView = null;
        this.menuParams = null;
        if (z) {
            scheduleAutoHide();
        }
    }

    /**
     * Attachment is read from whether the view has a parent, which addView sets.
     */
    public final boolean isBallAttached() {
        View view = this.ballView;
        return (view != null ? view.getParent() : null) != null;
    }

    /**
     * True only for an Activity that is not disabled, finishing or destroyed and whose decor view
     * is attached to a window. Any other context, including null, gives false.
     */
    public final boolean canAttach(Context context) {
        if (this.disabled) {
            return false;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        return (activity == null || activity.isFinishing() || activity.isDestroyed() || !activity.getWindow().getDecorView().isAttachedToWindow()) ? false : true;
    }

    /**
     * False when no dispatcher is set, so the menu ends up empty and is suppressed.
     */
    public final boolean hasCapability(Capability capability) {
        HostActionDispatcher hostActionDispatcher = this.listener;
        return hostActionDispatcher != null && hostActionDispatcher.isActionEnabled(capability);
    }

    /**
     * Uses the view's parent rather than whether menuView is set. hideMenu clears menuView even
     * when removal fails.
     */
    public final boolean isMenuShowing() {
        View view = this.menuView;
        return (view != null ? view.getParent() : null) != null;
    }

    /**
     * Brings the ball back from any auto-hidden state to its saved position, clamped to the
     * current bounds, at full opacity. It re-saves that position and recomputes the side. It
     * returns true without touching the window when update is false, and otherwise returns the
     * attach result.
     */
    public final boolean restorePosition(boolean update) {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.x = clampX(this.savedX);
        WindowManager.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.y = clampY(this.savedY);
        View view = this.ballView;
        if (view != null) {
            view.setAlpha(this.maxOpacity / 100.0f);
        }
        this.autoHidden = false;
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        savePosition(layoutParams3.x, layoutParams3.y);
        WindowManager.LayoutParams layoutParams4 = this.layoutParams;
        updateEdgeFromPosition(layoutParams4.x, layoutParams4.y);
        // Short-circuits, so no window call happens when update is false.
        return !update || attachOrUpdateBall("restore-full");
    }

    /**
     * Runs the task inline when already on the handler's looper. Otherwise it wraps the task in
     * MainThreadTask and posts it without waiting.
     */
    public final void runOnMainThread(BlockingTask task) {
        if (Comparisons.areEqual(Looper.myLooper(), this.handler.getLooper())) {
            task.getValue();
        } else {
            this.handler.post(new MainThreadTask(task, 2));
        }
    }

    /**
     * Rightmost x for the ball's left edge. It never drops below bounds.left, so a bounds narrower
     * than the ball collapses the range to a single point.
     */
    public final int maxX() {
        int i = this.bounds.right - this.ballSize;
        int i2 = this.bounds.left;
        return i >= i2 ? i : i2;
    }

    /**
     * Lowest y for the ball's top edge, with the same floor at bounds.top as maxX.
     */
    public final int maxY() {
        int i = this.bounds.bottom - this.ballSize;
        int i2 = this.bounds.top;
        return i >= i2 ? i : i2;
    }

    /**
     * Clamps before persisting, so the prefs and savedX and savedY never hold a position outside
     * the bounds at save time.
     */
    public final void savePosition(int x, int y) {
        int clampX = clampX(x);
        int clampY = clampY(y);
        // apply writes asynchronously. The in-memory copy is set right after, so reads in this
        // class never wait on the disk.
        this.prefs.edit().putInt(KEY_X, clampX).putInt(KEY_Y, clampY).apply();
        this.savedX = clampX;
        this.savedY = clampY;
    }

    /**
     * Opens the quick menu, attaching the ball first if needed, and returns whether the menu ended
     * up open.
     */
    public final boolean showMenu() {
        // Off the main looper, a task is posted to the handler and the method returns the disabled
        // state at once. That value predicts nothing about whether a menu opens.
        if (!Comparisons.areEqual(Looper.myLooper(), this.handler.getLooper())) {
            this.handler.post(new ConfigChangeTask(this, 2));
            return !this.disabled;
        }
        // If the ball is detached and showBall fails, no menu opens.
        if (!canAttach(getContext()) || (!isBallAttached() && !showBall())) {
            return false;
        }
        showQuickMenu();
        return isMenuShowing();
    }

    /**
     * Shows the ball at its saved position and restarts the auto-hide timer. Returns whether the
     * ball is attached.
     */
    public final boolean showBall() {
        if (!canAttach(getContext())) {
            return false;
        }
        // The order matters. The pending hide and any open menu are cleared first, then bounds are
        // refreshed before restorePosition clamps against them.
        this.handler.removeCallbacks(this.hideRunnable);
        hideMenu(false);
        updateBounds();
        RoundedIconView roundedIconView = this.ballView;
        if (roundedIconView == null) {
            roundedIconView = null;
        }
        if (roundedIconView != null) {
            Context context = roundedIconView.getContext();
            ThemeColors theme = ThemeLoader.load(context);
            // The ring colours follow the current theme and are reloaded on each show, so a theme
            // change takes effect the next time the ball appears.
            roundedIconView.palette = theme.isCyber() ? new RingPalette(theme.accent, -12063011, -2008551715, false) : new RingPalette(-30182, -30182, 1728023066, true);
            roundedIconView.invalidate();
        }
        // Passing false only resets the params. The single attach happens on the next line.
        restorePosition(false);
        boolean attachOrUpdateBall = attachOrUpdateBall("show");
        if (attachOrUpdateBall) {
            scheduleAutoHide();
        }
        return attachOrUpdateBall;
    }

    /**
     * Builds and attaches the menu. It needs a live context, a window manager, an attachable host
     * and an attached ball, and otherwise returns silently.
     */
    public final void showQuickMenu() {
        Context context = getContext();
        if (context == null || this.windowManager == null || !canAttach(context) || !isBallAttached()) {
            return;
        }
        this.handler.removeCallbacks(this.hideRunnable);
        // A parked ball is brought back first, so the menu is placed against the ball's visible
        // full position.
        if (this.autoHidden) {
            restorePosition(true);
        }
        hideMenu(false);
        // Row order is fixed by the checks below, not by the dispatcher. The session-controls row
        // replaces the quality row when both are available.
        boolean hasCapability = hasCapability(Capability.FULLSCREEN);
        boolean hasCapability2 = hasCapability(Capability.KEYBOARD);
        boolean hasCapability3 = hasCapability(Capability.TRACKPAD);
        boolean hasCapability4 = hasCapability(Capability.SESSION_CONTROLS);
        boolean hasCapability5 = hasCapability(Capability.QUALITY);
        boolean hasCapability6 = hasCapability(Capability.MICROPHONE);
        boolean hasCapability7 = hasCapability(Capability.EXIT_STREAM);
        boolean hasCapability8 = hasCapability(Capability.TERMINATE_STREAM);
        boolean hasCapability9 = hasCapability(Capability.MOUSE_MODE);
        boolean hasCapability10 = hasCapability(Capability.DIRECT_TOUCH_MODE);
        MenuItemList menuItemList = new MenuItemList(10);
        if (hasCapability) {
            menuItemList.add(MenuItemKind.FULLSCREEN);
        }
        if (hasCapability2) {
            menuItemList.add(MenuItemKind.KEYBOARD);
        }
        if (hasCapability3) {
            menuItemList.add(MenuItemKind.TRACKPAD);
        }
        if (hasCapability9) {
            menuItemList.add(MenuItemKind.MOUSE_MODE);
        }
        if (hasCapability10) {
            menuItemList.add(MenuItemKind.DIRECT_TOUCH_MODE);
        }
        if (hasCapability4) {
            menuItemList.add(MenuItemKind.SESSION_CONTROLS);
        } else if (hasCapability5) {
            menuItemList.add(MenuItemKind.QUALITY);
        }
        if (hasCapability6) {
            menuItemList.add(MenuItemKind.MICROPHONE);
        }
        if (hasCapability7) {
            menuItemList.add(MenuItemKind.EXIT_STREAM);
        }
        if (hasCapability8) {
            menuItemList.add(MenuItemKind.TERMINATE_STREAM);
        }
        // The kinds are mapped back to capabilities by ordinal. An ordinal above 10 reports
        // through ErrorReporter and abandons the menu.
        MenuItemList items = MathUtils.build(menuItemList);
        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(items, 10));
        ListIterator listIterator = items.listIterator(0);
        while (listIterator.hasNext()) {
            switch (((MenuItemKind) listIterator.next()).ordinal()) {
                case 0:
                    arrayList.add(Capability.FULLSCREEN);
                    break;
                case 1:
                    arrayList.add(Capability.KEYBOARD);
                    break;
                case 2:
                    arrayList.add(Capability.TRACKPAD);
                    break;
                case 3:
                    arrayList.add(Capability.MOUSE_MODE);
                    break;
                case 4:
                    arrayList.add(Capability.DIRECT_TOUCH_MODE);
                    break;
                case 5:
                    arrayList.add(Capability.SESSION_CONTROLS);
                    break;
                case 6:
                    arrayList.add(Capability.SCREEN);
                    break;
                case 7:
                    arrayList.add(Capability.QUALITY);
                    break;
                case 8:
                    arrayList.add(Capability.MICROPHONE);
                    break;
                case 9:
                    arrayList.add(Capability.EXIT_STREAM);
                    break;
                case 10:
                    arrayList.add(Capability.TERMINATE_STREAM);
                    break;
                default:
                    ErrorReporter.noWhenBranchMatched();
                    return;
            }
        }
        // With nothing to show, no empty window is attached and the hide timer is restarted.
        if (arrayList.isEmpty()) {
            Log.w(TAG, "Quick menu suppressed because the listener exposed no capabilities");
            scheduleAutoHide();
            return;
        }
        ThemeColors theme = ThemeLoader.load(context);
        RingPalette menuStyle = theme.isCyber() ? new RingPalette(theme.accent, -12063011, -2008551715, false) : new RingPalette(-30182, -30182, 1728023066, true);
        // Exit and terminate rows go into a separate section below the scrollable list
        ArrayList arrayList2 = new ArrayList();
        // Splits the rows into two lists, keeping their relative order.
        for (Object item : arrayList) {
            Capability capability = (Capability) item;
            if (capability != Capability.EXIT_STREAM && capability != Capability.TERMINATE_STREAM) {
                arrayList2.add(item);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object item : arrayList) {
            Capability capability = (Capability) item;
            if (capability == Capability.EXIT_STREAM || capability == Capability.TERMINATE_STREAM) {
                arrayList3.add(item);
            }
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(-267381223);
        gradientDrawable.setCornerRadius(toPx(14.0f));
        gradientDrawable.setStroke(toPx(1.5f), menuStyle.tint);
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setElevation(toPx(8.0f));
        // Regular rows go in a ScrollView weighted to take the space left over, so if the height
        // cap below cuts the menu short, only this section scrolls.
        if (!arrayList2.isEmpty()) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            linearLayout2.setGravity(17);
            int i = this.menuPadding;
            linearLayout2.setPadding(i, i, i, i);
            Iterator it = arrayList2.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                Capability capability = (Capability) it.next();
                int i3 = i2 + 1;
                // The first row has no top margin, and each later row is separated by menuGap.
                addMenuItem(linearLayout2, context, capability, menuStyle.tint, theme.textPrimary, i2 == 0 ? 0 : this.menuGap);
                i2 = i3;
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.setFillViewport(true);
            // The scrollbar is turned on only when the list has more than one row.
            scrollView.setVerticalScrollBarEnabled(arrayList2.size() > 1);
            scrollView.setOverScrollMode(1);
            scrollView.addView(linearLayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        // The exit and terminate rows use the theme's danger colour for both tint and text, and
        // each one, including the first, gets menuGap as its top margin.
        if (!arrayList3.isEmpty()) {
            LinearLayout linearLayout3 = new LinearLayout(context);
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            int i4 = this.menuPadding;
            linearLayout3.setPadding(i4, 0, i4, i4);
            Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                Capability capability = (Capability) it2.next();
                // Each danger row gets menuGap above it.
                addMenuItem(linearLayout3, context, capability, theme.danger, theme.danger, this.menuGap);
            }
            linearLayout.addView(linearLayout3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The width is capped to the bounds so the menu fits inside a narrow safe area.
        int width = this.bounds.width();
        if (width < 1) {
            width = 1;
        }
        int min = Math.min(this.menuWidth, width);
        int size = arrayList.size();
        if (size < 1) {
            size = 1;
        }
        // Height counts every row, including the danger section. For example, with density 2 and 5
        // rows: 2*12 + 84*5 + 4*8 = 476 px, then capped to the bounds height.
        int i5 = (this.menuPadding * 2) + (this.rowHeight * size) + ((size - 1) * this.menuGap);
        int height = this.bounds.height();
        if (height < 1) {
            height = 1;
        }
        // createMenuParams raises both sizes to at least 1, and showMenuView then positions and
        // attaches the menu.
        showMenuView(linearLayout, createMenuParams(min, Math.min(i5, height)), "root");
    }

    /**
     * Starts a 300 ms overshoot animation of the ball from its current layout position to x,y. The
     * update listener gets the start and target coordinates, and the end listener gets onEnd.
     */
    public final void animateTo(int x, int y, Runnable onEnd) {
        // Cancels any running move first, so two animations never move the ball at once.
        ValueAnimator valueAnimator = this.positionAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // The start point is captured now, so a cancelled move continues from wherever the ball
        // was left.
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        int i = layoutParams.x;
        int i2 = layoutParams.y;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.positionAnimator = ofFloat;
        ResultBox resultBox = new ResultBox();
        // The animator only runs a fraction from 0 to 1 over this duration. Turning that fraction
        // into a position is done by BallMoveUpdateListener.
        ofFloat.setDuration(300L);
        ofFloat.setInterpolator(new OvershootInterpolator(1.0f));
        ofFloat.addUpdateListener(new BallMoveUpdateListener(this, i, x, i2, y));
        ofFloat.addListener(new BallMoveEndListener(resultBox, this, ofFloat, onEnd));
        ofFloat.start();
    }
}
