package unnamed;

/**
 * A chain of subscribers processed by a suspend function.
 */
public interface SubscriberChain {
    /**
     * continuation takes the result when process suspends.
     */
    Object process(Object input, Continuation continuation);
}
