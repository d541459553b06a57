package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/** Adds the extra-data request of API 26. */
public final class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(HostActionDispatcher compat) {
        super(compat);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // The platform info is wrapped in a NodeHolder, the type the dispatcher works with.
        compat.onCustomAction(virtualViewId, new NodeHolder(info), extraDataKey, arguments);
    }
}
