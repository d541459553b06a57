package unnamed;

/** Set of weak references to the live delegates. */
public final class ReferenceList extends ArrayWrapper {
    /**
     * The capacity goes to ArrayWrapper unchanged.
     */
    public ReferenceList(int capacity) {
        super(capacity);
    }
}
