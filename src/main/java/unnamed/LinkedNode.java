package unnamed;

/** A node of a singly linked list of values. */
public final class LinkedNode {
    public final int kind;
    public final boolean omitIfNull;
    public Object value;
    public Object next;

    /**
     * value and next start null; only kind and omitIfNull are fixed.
     */
    public LinkedNode(int kind, boolean omitIfNull) {
        this.kind = kind;
        this.omitIfNull = omitIfNull;
    }
}
