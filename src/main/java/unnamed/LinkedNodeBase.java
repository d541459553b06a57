package unnamed;

/** Told when a node is removed from the list it walks, so it can step off that node. */
public abstract class LinkedNodeBase {
    /**
     * Called with the node being removed, so the walker can step past it.
     */
    public abstract void onNodeRemoved(ListNode node);
}
