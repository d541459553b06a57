package unnamed;

/**
 * A flow step collected by a suspend function.
 */
public interface FlowStep {
    /**
     * Collects into collector; the continuation resumes the caller after a suspension.
     */
    Object collect(Object collector, Continuation continuation);
}
