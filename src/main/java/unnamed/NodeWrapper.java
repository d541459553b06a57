package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the semantics tree: a layout node that has semantics, its outer semantics modifier
 * node, its own config, and its parent in the semantics tree. An inner node stands for the merged
 * content of its parent and has no layout of its own to place.
 */
public final class NodeWrapper {
    public final LayoutNode node;
    public final int id;
    public final Object outerNode;
    public final SemanticsNode config;
    public final boolean isInner;
    private final NodeWrapper parent;

    public NodeWrapper(LayoutNode node, SemanticsNode config, boolean isInner, NodeWrapper parent) {
        this.node = node;
        // The id is copied once, so a later change to node.semanticsId is not seen here.
        this.id = node.semanticsId;
        SemanticsModifier semantics = Comparisons.outerSemanticsNode(node);
        // Falls back to the head of the chain when the node has no outer semantics modifier.
        this.outerNode = semantics != null ? semantics : node.nodes.head;
        // A null config becomes an empty one, so config is never null.
        this.config = config != null ? config : new SemanticsNode();
        this.isInner = isInner;
        this.parent = parent;
    }

    public NodeWrapper parent() {
        return this.parent;
    }

    /** The node's own config, before descendants are merged into it. */
    public SemanticsNode unmergedConfig() {
        return this.config;
    }

    /** The coordinator whose bounds are the node's bounds, or null while the semantics node is not attached. */
    public LayoutCoordinator findCoordinator() {
        if (!(this.outerNode instanceof DelegatingNode2)) {
            return null;
        }
        DelegatingNode2 outer = (DelegatingNode2) this.outerNode;
        // These checks come before requireCoordinator, so a detached node gives null without
        // reaching that call.
        if (!outer.coordinator.isAttached || outer.coordinator.nodeCoordinator == null) {
            return null;
        }
        return AnimationUtil.requireCoordinator(outer, 8);
    }

    /** The node's bounds in the root's coordinates; the empty rectangle while it has no attached coordinator. */
    public FloatRect boundsInRoot() {
        LayoutCoordinator coordinator = findCoordinator();
        if (coordinator == null) {
            // Callers get FloatRect.DEFAULT, never null.
            return FloatRect.DEFAULT;
        }
        return LayoutMath.findRootCoordinates(coordinator).boundingBoxOf(coordinator, true);
    }

    /**
     * The semantics children of node: the nearest descendant layout nodes that have semantics, in
     * drawing order. Bit 4 of flags leaves out hidden nodes.
     */
    public static List<NodeWrapper> children(int flags, NodeWrapper node) {
        List<NodeWrapper> result = new ArrayList<>();
        // Walks layout children and passes through layout nodes that have no semantics.
        collect(node.node.children, flags, node, result);
        return result;
    }

    private static void collect(List<LayoutNode> layoutNodes, int flags, NodeWrapper parent, List<NodeWrapper> result) {
        for (LayoutNode child : layoutNodes) {
            // Skipping a hidden child also skips its whole subtree.
            if ((flags & 4) != 0 && child.getHidden() != null) {
                continue;
            }
            SemanticsNode config = child.getSemanticsNode();
            if (config != null) {
                // A node with semantics ends the descent, and its own descendants are left to its
                // own children call.
                result.add(new NodeWrapper(child, config, false, parent));
            } else {
                // Descendants found here get the same semantics parent, and layout order is kept.
                collect(child.children, flags, parent, result);
            }
        }
    }
}
