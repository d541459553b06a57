package unnamed;

/**
 * A flow transform step: handles one upstream value, emitting to the downstream collector.
 */
public interface SuspendArgs {
    /**
     * Returns the step's result, or the suspension marker when it suspends.
     */
    Object invoke(SuspendContext downstream, Object value, Continuation continuation);
}
