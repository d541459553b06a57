package unnamed;

/**
 * A mutable snapshot state: its value, set with setValue, and the policy that decides whether a
 * new value differs from the old one.
 */
public interface ParcelableState extends ReadableState {
    void setValue(Object value);

    /**
     * Decides whether a value given to setValue counts as a change.
     */
    EqualityTest getPolicy();
}
