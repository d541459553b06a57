/*
 * Each node builds its own layout delegate at construction, passing itself; parent and
 * lookaheadRoot start null.
 */
package unnamed;

/**
 * A node of the layout tree: j measures and places it; lookaheadRoot is the root of the lookahead
 * scope it lies in, or null.
 */
public final class LayoutTreeNode {
    public final LayoutNodeLayoutDelegate layoutDelegate = new LayoutNodeLayoutDelegate(this);
    public LayoutTreeNode parent;
    public LayoutTreeNode lookaheadRoot;
}
