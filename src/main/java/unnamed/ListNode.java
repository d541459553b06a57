package unnamed;

/** Entry of a LinkedList2, linked both ways. */
public final class ListNode {
    public final Object key;
    public final Object value;
    public ListNode next;
    public ListNode previous;

    /**
     * Key and value are fixed; next and previous are linked in afterwards.
     */
    public ListNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
