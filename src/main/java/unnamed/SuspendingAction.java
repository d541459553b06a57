package unnamed;

/**
 * The collector of a drop-while flow: values are dropped while the predicate holds; from the first
 * value it rejects, every value goes to the downstream collector.
 */
public final class SuspendingAction implements SuspendContext {
    public final BoolFlag matched;
    public final SuspendContext downstream;
    public final Function2 predicate;

    public SuspendingAction(BoolFlag matched, SuspendContext downstream, Function2 predicate) {
        this.matched = matched;
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Once set, matched is never cleared here, so later values skip the predicate.
        if (matched.element) {
            return downstream.emit(value, continuation);
        }
        // Used only when the predicate suspends; it resumes the caller with the outcome.
        Continuation afterTest = new Continuation() {
            @Override
            public CoroutineContext2 getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof FailureResult) {
                    // A failed predicate resumes the caller with that failure as is.
                    continuation.resumeWith(result);
                    return;
                }
                Object next;
                try {
                    next = afterTest(result, value, continuation);
                } catch (RuntimeException | Error e) {
                    // A throw from emitting becomes a failure result instead of escaping
                    // resumeWith.
                    next = new FailureResult(e);
                }
                // If downstream suspended, it resumes the caller itself, so resuming here would do
                // it twice.
                if (next != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    continuation.resumeWith(next);
                }
            }
        };
        Object test = predicate.invoke(value, afterTest);
        if (test == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return test;
        }
        return afterTest(test, value, continuation);
    }

    private Object afterTest(Object test, Object value, Continuation continuation) {
        // Only Boolean.TRUE drops a value; any other result, null too, counts as rejection.
        if (Boolean.TRUE.equals(test)) {
            return Unit.INSTANCE;
        }
        // The first rejected value is itself emitted, and every value after it is too.
        matched.element = true;
        return downstream.emit(value, continuation);
    }
}
