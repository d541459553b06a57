package unnamed;

/** Insertion-ordered linked entries, walked by LinkedNodeIterator from the head. */
public final class LinkedList2 {
    /**
     * Walks start here and follow ListNode.next.
     */
    public ListNode head;
}
