package unnamed;

/**
 * Dispatches a call by a suspend function.
 */
public interface SuspendDispatcher {
    /**
     * Returns the result, or the suspension marker when it suspends.
     */
    Object dispatch(Object first, Object second, Continuation continuation);
}
