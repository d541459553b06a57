package unnamed;

/**
 * A flow collector: takes each emitted value, possibly suspending.
 */
public interface SuspendContext {
    /**
     * Returns its result, or the suspension marker when it suspends.
     */
    Object emit(Object value, Continuation continuation);
}
