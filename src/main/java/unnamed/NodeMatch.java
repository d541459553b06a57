package unnamed;

import android.graphics.Rect;

/** A semantics node and the part of the screen (in root pixels) where it is not covered. */
public final class NodeMatch {
    public final NodeWrapper node;
    /**
     * Only the uncovered part of the node, so these bounds can be smaller than the node's own.
     */
    public final Rect adjustedBounds;

    public NodeMatch(NodeWrapper node, Rect adjustedBounds) {
        this.node = node;
        this.adjustedBounds = adjustedBounds;
    }
}
