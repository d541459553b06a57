package unnamed;

/**
 * A suspend function of one argument.
 */
public interface SuspendingFunction {
    /**
     * Returns the result, or the suspension marker when it suspends.
     */
    Object execute(Object input, Continuation continuation);
}
