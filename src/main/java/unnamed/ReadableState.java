package unnamed;

/**
 * A state whose current value is read with getValue.
 */
public interface ReadableState {
    /**
     * Returns the value that is current at the time of the call.
     */
    Object getValue();
}
