package unnamed;

/** A modifier node that follows the insets provided through the insets local. */
public abstract class InsetsNode extends DelegatingNode2 implements ModifierNode {
    /**
     * The local's default yields null, so a node must cope with having no insets.
     */
    public static final StateHolder insetsLocal = new DualModeSpecState(() -> null);
    public InsetsValues currentEdges;
    public InsetsValues edgeSnapshot;
}
