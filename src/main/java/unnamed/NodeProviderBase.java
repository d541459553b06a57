package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** Platform accessibility node provider that hands each call to the compat dispatcher. */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final HostActionDispatcher compat;

    public NodeProviderBase(HostActionDispatcher compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeHolder holder = compat.createHolder(virtualViewId);
        // A null holder means there is no node for that id, and the platform gets null.
        return holder == null ? null : holder.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Every action goes to onCommandUnhandled, and its result tells the platform whether the
        // action was performed.
        return compat.onCommandUnhandled(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // The platform's focus type is passed through unchanged, and a null holder gives null.
        NodeHolder holder = compat.createOptionHolder(focus);
        return holder == null ? null : holder.info;
    }
}
