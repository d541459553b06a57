package unnamed;

/** The action of a catch operator: handles an upstream failure, may emit to the collector. */
public interface ContinuationHandler {
    /**
     * The cause is the upstream failure; the collector receives whatever the handler emits.
     */
    Object handle(SuspendContext collector, Throwable cause, Continuation continuation);
}
