package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a platform accessibility node. */
public final class NodeHolder {
    /**
     * The platform node that the provider returns from create and findFocus.
     */
    public final AccessibilityNodeInfo info;

    public NodeHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
