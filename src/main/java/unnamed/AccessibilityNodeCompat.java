/*
 * Static pass-throughs to AccessibilityNodeInfo for building range info and for reading or writing
 * a node's state description; each method only forwards its arguments to the platform call.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeCompat {
    /**
     * Arguments go to the RangeInfo constructor in order: type, min, max, current.
     */
    public static Object createRangeInfo(int i, float f, float f2, float f3) {
        return new AccessibilityNodeInfo.RangeInfo(i, f, f2, f3);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo,
                                           CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }
}
