package unnamed;

/**
 * A suspended computation that is resumed with a result: the value, or a FailureResult.
 */
public interface Continuation {
    CoroutineContext2 getContext();

    /**
     * A FailureResult means failure; any other object is the successful value.
     */
    void resumeWith(Object result);
}
