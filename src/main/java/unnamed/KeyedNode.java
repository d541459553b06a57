package unnamed;

/**
 * A node that traversals of the node tree find by its traverse key.
 */
public interface KeyedNode {
    /**
     * Returns the key a traversal looks for when finding this node.
     */
    Object traverseKey();
}
