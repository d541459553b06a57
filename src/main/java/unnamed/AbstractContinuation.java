package unnamed;

/**
 * A coroutine that runs a block in the caller's frame and hands its result back to the caller's
 * continuation (delegate).
 */
public abstract class AbstractContinuation extends ComputerState {
    public final Continuation delegate;

    public AbstractContinuation(Continuation delegate, CoroutineContext2 context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public void resumeWith(Object result) {
        // The result reaches the delegate only when complete accepts it.
        if (complete(result)) {
            tryResume(result);
        }
    }

    public void tryResume(Object result) {
        this.delegate.resumeWith(result);
    }
}
