package unnamed;

public final class NonNullTransform extends BaseContinuation {
    public NonNullTransform(ContinuationHandle continuation, CoroutineContext2 coroutineContext2) {
        super(continuation, coroutineContext2);
    }

    @Override
    public final Object transform(Object value) {
        ResultChecks.checkResult(value);
        return value;
    }
}
