package unnamed;

/** The semantics tree of one root layout node. */
public final class LayoutNodeTree {
    public final LayoutNode root;

    public LayoutNodeTree(LayoutNode root) {
        this.root = root;
    }

    /** The root's semantics node, built from the root layout node's config (an empty one if it has none). */
    public NodeWrapper rootNode() {
        // Each call wraps the root anew. The semantics node is null when the root has no config.
        return new NodeWrapper(this.root, this.root.getSemanticsNode(), false, null);
    }
}
