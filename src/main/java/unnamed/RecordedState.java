package unnamed;

/**
 * A state whose values live in a chain of timed records, read through the head of the chain.
 */
public interface RecordedState {
    /**
     * The entry point of the chain; reads of the state go through it.
     */
    TimedNode getRecordHead();
}
