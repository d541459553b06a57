package unnamed;

/**
 * Coroutine step that rethrows when the incoming result is a failure and otherwise returns the
 * value unchanged.
 */
public final class NonNullTransform extends BaseContinuation {
    public NonNullTransform(Continuation continuation, CoroutineContext2 coroutineContext2) {
        super(continuation, coroutineContext2);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        return value;
    }
}
