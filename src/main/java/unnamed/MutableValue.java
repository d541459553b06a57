package unnamed;

/**
 * A holder whose value can be read and replaced.
 */
public interface MutableValue extends ReadableState {
    /**
     * Replaces the held value that ReadableState's reads return.
     */
    void setValue(Object value);
}
