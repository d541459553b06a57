package unnamed;

/**
 * The companion of the composed UI node: the factory that makes layout nodes.
 */
public final class ComposeNode {
    public static final ComposeNode INSTANCE = new ComposeNode();

    private ComposeNode() {}

    public LayoutNode create() {
        // Each call makes a new node; the cast requires the shared constructor to yield a
        // LayoutNode.
        return (LayoutNode) ComposeConstants.CONSTRUCTOR.invoke();
    }
}
