package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The on-screen keyboard panel: rows of keys in a container that send Android key codes, down and
 * up, to its InputFeedback. Modifier keys latch until the next key. The keyboard launcher's bound keys (applyFilter) lead.
 */
public final class PanelListener {
    /** Key rows: label, key code; modifiers are 59 shift, 113 ctrl, 57 alt, 117 meta (copy with C, paste with V). */
    private static final Object[][] ROWS = {
            {"Esc", 111, "Tab", 61, "Ctrl", 113, "Alt", 57, "Meta", 117, "\u2190", 21, "\u2191", 19, "\u2193", 20, "\u2192", 22},
            {"1", 8, "2", 9, "3", 10, "4", 11, "5", 12, "6", 13, "7", 14, "8", 15, "9", 16, "0", 7},
            {"q", 45, "w", 51, "e", 33, "r", 46, "t", 48, "y", 53, "u", 49, "i", 37, "o", 43, "p", 44},
            {"a", 29, "s", 47, "d", 32, "f", 34, "g", 35, "h", 36, "j", 38, "k", 39, "l", 40, "\u232b", 67},
            {"\u21e7", 59, "z", 54, "x", 52, "c", 31, "v", 50, "b", 30, "n", 42, "m", 41, "\u23ce", 66},
            {"-", 69, "/", 76, "Space", 62, ".", 56, ";", 74}};
    /**
     * This must list the same codes as the modifier keys in ROWS. isModifier and the key
     * backgrounds read it.
     */
    private static final int[] MODIFIERS = {59, 113, 57, 117};

    public final FrameLayout container;
    public final InputFeedback feedback;
    public final Activity activity;
    public final boolean haptics;
    public final OutputMode mode;
    /**
     * The set keeps insertion order, so latched modifiers are let go in the order they were
     * pressed.
     */
    public final LinkedHashSet<Integer> latched = new LinkedHashSet<>();
    public final List<TextView> keys = new ArrayList<>();
    public ClientPlatform platform = ClientPlatform.WINDOWS;
    public ThemeColors theme;
    public LinearLayout panel;
    public boolean filterEnabled;
    public Collection filterValues = new ArrayList();
    public LaunchCyberBaseKeyboardRef filter;
    /** Key code to its state while held from the panel: 1 down, 0 let go. */
    public final HashMap<Integer, Integer> keyStates = new HashMap<>();
    /** The delayed release waiting for each held key code. */
    public final HashMap<Integer, Runnable> pendingReleases = new HashMap<>();

    public PanelListener(FrameLayout container, InputFeedback feedback, Activity activity, boolean haptics, OutputMode mode) {
        this.container = container;
        this.feedback = feedback;
        this.activity = activity;
        this.haptics = haptics;
        this.mode = mode;
        // A size change of the container fits the rows to it again (LayoutChangeListener kind 4).
        container.addOnLayoutChangeListener(new LayoutChangeListener(4, this));
    }

    public void setPlatform(ClientPlatform platform) {
        this.platform = platform;
        // The platform changes the modifier labels, so the keys are rebuilt.
        refresh();
    }

    public void applyTheme(ThemeColors theme) {
        this.theme = theme;
        refresh();
    }

    public void show() {
        // Keys are built on the first show. Later shows reuse them.
        if (panel == null) {
            refresh();
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Modifiers are let go before the panel hides, so none stays down on the host.
        hideTransient();
        container.setVisibility(View.GONE);
    }

    /** Lets go of latched modifiers so none stays held. */
    public void hideTransient() {
        // A copy is walked, and the set is cleared only afterwards.
        for (Integer code : new ArrayList<>(latched)) {
            feedback.handleKeyEvent(false, code.shortValue());
        }
        latched.clear();
        for (TextView key : keys) {
            key.setSelected(false);
        }
    }

    /**
     * The pending releases are walked from a copy, because the map may change while they run.
     */
    public void release() {
        hideTransient();
        // Keys still held are let go before the keyboard goes.
        new ArrayList<>(pendingReleases.values()).forEach(Runnable::run);
        container.removeAllViews();
        keys.clear();
        panel = null;
    }

    public void applyFilter(boolean enabled, Collection values, LaunchCyberBaseKeyboardRef filter) {
        this.filterEnabled = enabled;
        this.filterValues = values;
        // The filter is dropped when disabled, so refresh then adds no launcher row even when
        // values are set.
        this.filter = enabled ? filter : null;
        refresh();
    }

    public void updateSize() {
        if (panel != null) {
            // The container height is split evenly across the rows, so 600 px over 6 rows gives
            // 100 px each. refresh always adds six rows, so the divisor is never zero.
            int rowHeight = Math.max(1, container.getHeight() / panel.getChildCount());
            for (int i = 0; i < panel.getChildCount(); i++) {
                ViewGroup.LayoutParams params = panel.getChildAt(i).getLayoutParams();
                params.height = rowHeight;
                panel.getChildAt(i).setLayoutParams(params);
            }
        }
    }

    public void updatePosition() {
        if (panel != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
            // This pins the rows to the container's bottom edge.
            params.gravity = Gravity.BOTTOM;
            panel.setLayoutParams(params);
        }
    }

    /** Rebuilds the keys for the platform and theme. */
    public void refresh() {
        // Old keys are dropped along with their views, so setKeyState only touches the current
        // keys.
        container.removeAllViews();
        keys.clear();
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        if (theme != null) {
            rows.setBackgroundResource(theme.keyboardBackground);
        }
        // While the launcher is on, its bound function keys come first: a tap makes the host open the binding's bundle.
        LinearLayout launcher = new LinearLayout(activity);
        // Without a filter an empty list is walked, so no launcher row appears.
        for (Object item : filter != null ? filterValues : new ArrayList()) {
            FunctionKeyBinding binding = (FunctionKeyBinding) item;
            // Function key n sends KEYCODE_F1 + n - 1, so binding number 3 sends F3.
            TextView key = createKey(binding.label, KeyEvent.KEYCODE_F1 + binding.number - 1);
            key.setOnClickListener(v -> ((Callback) filter.getProvider()).invoke(binding));
            launcher.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (launcher.getChildCount() > 0) {
            rows.addView(launcher, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        for (Object[] row : ROWS) {
            LinearLayout line = new LinearLayout(activity);
            // Each row alternates a label and a code, so entries are read in pairs.
            for (int i = 0; i < row.length; i += 2) {
                // Space (code 62) is four times as wide as the other keys in its row.
                line.addView(createKey(label((String) row[i], (Integer) row[i + 1]), (Integer) row[i + 1]),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (Integer) row[i + 1] == 62 ? 4f : 1f));
            }
            rows.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        panel = rows;
        container.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }

    private String label(String label, int code) {
        if (platform == ClientPlatform.MACOS) {
            // On macOS, ctrl, alt and meta show the platform's modifier symbols. Shift and all
            // other keys keep their labels.
            return code == 113 ? "\u2303" : code == 57 ? "\u2325" : code == 117 ? "\u2318" : label;
        }
        return label;
    }

    private TextView createKey(String label, int code) {
        TextView key = new TextView(activity);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        // The tag holds the key code, so setKeyState finds every key that sends it.
        key.setTag(code);
        if (theme != null) {
            key.setTextColor(theme.textPrimary);
            // Modifier keys take their own selector, so their latched state can look different.
            key.setBackgroundResource(isModifier(code) ? theme.modifierKeySelector : theme.keyKeySelector);
        }
        key.setOnClickListener(v -> press(key, code));
        keys.add(key);
        return key;
    }

    /** Shows the keys with this code as pressed (a state other than 0) or not. */
    public void setKeyState(int code, int state) {
        for (TextView key : keys) {
            // The codes are compared by value, since the tag holds a boxed Integer.
            if (Integer.valueOf(code).equals(key.getTag())) {
                key.setSelected(state != 0);
            }
        }
    }

    private static boolean isModifier(int code) {
        for (int m : MODIFIERS) {
            if (m == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * A modifier toggles its latch; another key goes down, shows as held and is let go 50 ms later (TaskRunner2 kind 1), and the
     * latched modifiers are let go. A key pressed again while held is let go first.
     */
    public void press(TextView key, int code) {
        // Haptics run for every key, modifiers included.
        if (haptics) {
            feedback.onVibrate(10);
        }
        if (isModifier(code)) {
            // add returns false when the modifier is already latched, so a second press removes
            // it. Each press toggles it.
            boolean on = latched.add(code);
            if (!on) {
                latched.remove(code);
            }
            key.setSelected(on);
            // The host sees the modifier go down when it latches and up when it unlatches.
            feedback.handleKeyEvent(on, (short) code);
            return;
        }
        // If the key is pressed again within 50 ms, its pending release is cancelled and run now.
        // The host then sees it go up before the new down.
        Runnable held = pendingReleases.get(code);
        if (held != null) {
            container.removeCallbacks(held);
            held.run();
        }
        feedback.handleKeyEvent(true, (short) code);
        // Latched modifiers are let go after this key goes down, so they apply to this one key
        // only.
        hideTransient();
        // The key is marked as held until its release task runs.
        keyStates.put(code, 1);
        setKeyState(code, 1);
        Runnable release = new TaskRunner2(code, 1, this);
        pendingReleases.put(code, release);
        // The release is posted on the container's view queue.
        container.postDelayed(release, 50);
    }
}
