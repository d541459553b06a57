/*
 * Wraps platform accessibility actions together with an action id and an optional argument class,
 * and builds a fixed set of them once in the static block. For the single-bit ids, the platform
 * action is built from the id with a null label. For the resource-id actions, the platform's
 * shared constant is wrapped when the running API level has it; otherwise one is built from the
 * resource id. Equality and hashing rest only on the wrapped platform action, and toString and
 * getId2 read through it.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityAction2 {
    public static final AccessibilityAction2 accessibilityFocus;
    public static final AccessibilityAction2 clearAccessibilityFocus;
    public static final AccessibilityAction2 scrollForward;
    public static final AccessibilityAction2 scrollBackward;
    public static final AccessibilityAction2 scrollToPosition;
    public static final AccessibilityAction2 scrollUp;
    public static final AccessibilityAction2 scrollLeft;
    public static final AccessibilityAction2 scrollDown;
    public static final AccessibilityAction2 scrollRight;
    public static final AccessibilityAction2 scrollInDirection;
    /**
     * Id given at construction, either a single-bit value or an android.R.id action resource;
     * toString looks its symbolic name up from this value, not from the platform action.
     */
    public final int actionId;
    /**
     * Held as Object and cast back to AccessibilityNodeInfo.AccessibilityAction wherever it is
     * read, so it must hold that type.
     */
    public final Object platformAction;
    /**
     * Class describing the arguments the action takes, such as ScrollToPositionArguments for
     * scrollToPosition; null for actions that take none.
     */
    public final Class valueClass;

    static {
        // Ids 1 to 2097152 are single-bit values; some carry argument classes such as MoveAtGranularityArguments or MoveHtmlArguments.
        new AccessibilityAction2(1, (String) null);
        new AccessibilityAction2(2, (String) null);
        new AccessibilityAction2(4, (String) null);
        new AccessibilityAction2(8, (String) null);
        new AccessibilityAction2(16, (String) null);
        new AccessibilityAction2(32, (String) null);
        accessibilityFocus = new AccessibilityAction2(64, (String) null);
        clearAccessibilityFocus = new AccessibilityAction2(128, (String) null);
        new AccessibilityAction2(256, MoveAtGranularityArguments.class);
        new AccessibilityAction2(512, MoveAtGranularityArguments.class);
        new AccessibilityAction2(1024, MoveHtmlArguments.class);
        new AccessibilityAction2(2048, MoveHtmlArguments.class);
        scrollForward = new AccessibilityAction2(4096, (String) null);
        scrollBackward = new AccessibilityAction2(8192, (String) null);
        new AccessibilityAction2(16384, (String) null);
        new AccessibilityAction2(32768, (String) null);
        new AccessibilityAction2(65536, (String) null);
        new AccessibilityAction2(131072, SetSelectionArguments.class);
        new AccessibilityAction2(262144, (String) null);
        new AccessibilityAction2(524288, (String) null);
        new AccessibilityAction2(1048576, (String) null);
        new AccessibilityAction2(2097152, SetTextArguments.class);
        // On API 23 and later the platform's shared ACTION_SHOW_ON_SCREEN is wrapped; on older
        // levels the ternary yields null and the constructor builds a new platform action from the
        // resource id with no label.
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        scrollToPosition = new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);
        scrollUp = new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null, null, null);
        scrollLeft = new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDown = new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null, null, null);
        scrollRight = new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Page actions need API 29; the lines below use other thresholds per action (24, 26, 28,
        // 30, 32, 33), and each falls back to building from the resource id when the level is
        // lower.
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityAction2(Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // From API 34 the platform action comes from ShowOnScreenFactory.create(); below that one
        // is built from the scroll-in-direction resource id.
        scrollInDirection = new AccessibilityAction2(Build.VERSION.SDK_INT >= 34 ? ShowOnScreenFactory.create() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityAction2)) {
            return false;
        }
        Object ownAction = this.platformAction;
        if (ownAction == null) {
            if (((AccessibilityAction2) obj).platformAction != null) {
                return false;
            }
        } else if (!ownAction.equals(((AccessibilityAction2) obj).platformAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.platformAction;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        String name = ActionNames.symbolicName(this.actionId);
        // When the id has no known name, the platform label is used if present: an unknown id with
        // label "Archive" prints "AccessibilityActionCompat: Archive", and with no label it prints
        // "AccessibilityActionCompat: ACTION_UNKNOWN".
        if (name.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel().toString();
            }
        }
        return "AccessibilityActionCompat: ".concat(name);
    }

    /**
     * Reads the id from the wrapped platform action rather than from actionId, so it reports
     * whatever that platform object holds.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    /**
     * A non-null obj is stored as the platform action unchanged; a null obj makes a new platform
     * action from i and charSequence.
     */
    public AccessibilityAction2(Object obj, int i, CharSequence charSequence, Checks checks, Class cls) {
        this.actionId = i;
        this.platformAction = obj == null ? new AccessibilityNodeInfo.AccessibilityAction(i, charSequence) : obj;
        this.valueClass = cls;
    }

    /**
     * Builds an action with no label whose arguments are described by cls.
     */
    public AccessibilityAction2(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Builds an action with no argument class; str becomes the label of the newly created platform
     * action.
     */
    public AccessibilityAction2(int i, String str) {
        this(null, i, str, null, null);
    }
}
