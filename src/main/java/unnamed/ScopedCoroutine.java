package unnamed;

/**
 * Coroutine whose body is created up front but only started when onStart runs.
 */
public final class ScopedCoroutine extends ComputerState {
    public final Continuation continuation;

    public ScopedCoroutine(CoroutineContext2 coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        this.continuation = ViewUtils.createContinuation(this, this, function2);
    }

    // A failure while starting completes this coroutine with the error before rethrowing it.
    @Override
    public final void onStart() {
        try {
            Comparisons.resumeCancellable(ViewUtils.intercepted(this.continuation), Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWith(new FailureResult(th));
            throw th;
        }
    }
}
