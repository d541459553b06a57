package unnamed;

/**
 * A suspend flow step, entered again by its frame after each suspension.
 */
public interface FlowHandler {
    /**
     * Called again by its frame after each suspension; the continuation carries the saved state.
     */
    Object process(Continuation continuation);
}
