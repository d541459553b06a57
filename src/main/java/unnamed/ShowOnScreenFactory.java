package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class ShowOnScreenFactory {
    private ShowOnScreenFactory() {}

    /** The platform scroll-in-direction action (API 34+). */
    public static AccessibilityNodeInfo.AccessibilityAction create() {
        // The platform constant is returned as is, so this needs API 34 or later.
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
