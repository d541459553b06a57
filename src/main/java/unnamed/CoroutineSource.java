package unnamed;

/**
 * A cold flow: collect delivers its values to the collector.
 */
public interface CoroutineSource {
    /**
     * Returns COROUTINE_SUSPENDED while collection has not finished yet.
     */
    Object collect(SuspendContext collector, Continuation continuation);
}
