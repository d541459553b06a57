package unnamed;

/** A node of a layout's node chain, linked to the next one through child. */
public class AttachedNode {
    public boolean isAttached;
    /**
     * The next node in the chain, not a nested child.
     */
    public AttachedNode child;
}
