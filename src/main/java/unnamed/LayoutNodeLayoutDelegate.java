/*
 * Holds a back-reference to its node, a lookahead flag, and an outer coordinator that can be set
 * and that getOuterCoordinator hands out only once set.
 */
package unnamed;

/**
 * Measures and places a layout node: layoutNode is the node, detachedFromParentLookaheadPass is set when its lookahead pass runs apart
 * from its parent's, and the outer coordinator is the one that places the node.
 */
public final class LayoutNodeLayoutDelegate {
    public final LayoutTreeNode layoutNode;
    public boolean detachedFromParentLookaheadPass;
    public NodeCoordinator outerCoordinator;

    public LayoutNodeLayoutDelegate(LayoutTreeNode a) {
        this.layoutNode = a;
    }

    /** The outer coordinator; a node that has none yet fails. */
    public final NodeCoordinator getOuterCoordinator() {
        // Reading the field once into a local makes the checked value and the returned value the
        // same reference, even if the field changes meanwhile.
        NodeCoordinator coordinator = this.outerCoordinator;
        if (coordinator == null) {
            throw new IllegalStateException("LayoutNode has no outer coordinator");
        }
        return coordinator;
    }
}
