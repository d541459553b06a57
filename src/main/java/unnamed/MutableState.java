package unnamed;

/**
 * A state whose value can be read and set.
 */
public interface MutableState extends ReadableState {
    /**
     * Replaces the value that ReadableState reads.
     */
    void setValue(Object value);
}
