package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A layout node: its measure state, node chain and children. */
public class LayoutElement {
    public final Delegate layoutDelegate = new Delegate();
    public final Chain nodeChain = new Chain();
    public final List<Object> childNodes = new ArrayList<>();
    public boolean updating;
    public Runnable onUpdateRequested;

    public ChildList children() {
        return new ChildList(this.childNodes);
    }

    public boolean isUpdating() {
        return this.updating;
    }

    /** Marks the node's measurement stale and tells its owner, unless forceRequest is off and it already is stale. */
    public static void requestUpdate(LayoutElement node, boolean forceRequest, int flags) {
        MeasureState state = node.layoutDelegate.primaryState;
        // Already stale and not forced: returns without telling the owner again, avoiding
        // duplicate requests.
        if (state.invalidated && !forceRequest) {
            return;
        }
        state.invalidated = true;
        Runnable owner = node.onUpdateRequested;
        if (owner != null) {
            // The owner is told after the flag is set, so it sees the node as stale; with no hook
            // the node is only marked.
            owner.run();
        }
    }

    public static final class Delegate {
        public final MeasureState primaryState = new MeasureState();
        public MeasureState secondaryState;
    }

    public static final class MeasureState {
        public boolean invalidated;
    }

    public static final class Chain {
        public AttachedNode head;
    }
}
