package unnamed;

/**
 * A node of the layout tree: j measures and places it; lookaheadRoot is the root of the lookahead
 * scope it lies in, or null.
 */
public final class t92 {
    /**
     * Every node owns its s22 from construction, and j.a points back to this node.
     */
    public final s22 j = new s22(this);
    public t92 parent;
    public t92 lookaheadRoot;
}
