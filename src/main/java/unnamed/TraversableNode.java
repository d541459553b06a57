package unnamed;

/**
 * A node that traversals of the node tree find by its key (getValue).
 */
public interface TraversableNode {
    Object getValue();
}
