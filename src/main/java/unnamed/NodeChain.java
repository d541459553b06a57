package unnamed;

/**
 * The modifier nodes of a layout node, linked from head through DelegatingNode2.next.
 */
public final class NodeChain {
    public DelegatingNode2 head;

    /** Appends node at the tail of the chain. */
    public void add(DelegatingNode2 node) {
        // The first node becomes head and its parent is left unset.
        if (this.head == null) {
            this.head = node;
            return;
        }
        DelegatingNode2 tail = this.head;
        // Each append walks to the tail, so its cost grows with the chain length.
        while (tail.next != null) {
            tail = tail.next;
        }
        tail.next = node;
        node.parent = tail;
    }
}
