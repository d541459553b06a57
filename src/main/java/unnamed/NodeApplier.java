package unnamed;

/**
 * Applies slot-table changes to the node tree: moves down into a node and back up to its parent.
 */
public interface NodeApplier {
    void enterNode(Object node);

    /**
     * Returns to the parent of the node last entered, as the counterpart of enterNode.
     */
    void up();
}
