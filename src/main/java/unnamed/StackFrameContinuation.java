package unnamed;

/** Resumes another continuation, while reporting a different coroutine context to the code it runs. */
public final class StackFrameContinuation implements Continuation {
    public final Continuation delegate;
    private final CoroutineContext2 context;

    public StackFrameContinuation(Continuation delegate, CoroutineContext2 context) {
        this.delegate = delegate;
        this.context = context;
    }

    /**
     * Code run through this frame sees this context, not the delegate's.
     */
    @Override
    public CoroutineContext2 getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        // Only the context differs; results and failures pass to the delegate unchanged.
        this.delegate.resumeWith(result);
    }
}
