package unnamed;

/**
 * The catch operator: collects the upstream flow into the collector; an exception thrown by the
 * upstream (not by the collector) goes to the handler, others propagate.
 */
public final class FlowCatching {
    private FlowCatching() {
    }

    public static Object catchErrors(CoroutineSource upstream, SuspendContext downstream, ContinuationHandler handler,
            Continuation continuation) {
        // A one-slot array, so the lambda can record what the downstream threw.
        Throwable[] fromDownstream = new Throwable[1];
        SuspendContext guarded = (value, c) -> {
            try {
                // The downstream's exception is recorded before it is rethrown, so finish can tell
                // it from an upstream failure.
                return downstream.emit(value, c);
            } catch (RuntimeException | Error e) {
                fromDownstream[0] = e;
                throw e;
            }
        };
        // Runs when the upstream resumes after suspending. Its result goes through finish, the
        // same as on the direct path.
        Continuation after = new Continuation() {
            @Override
            public CoroutineContext2 getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object next;
                try {
                    next = finish(result, fromDownstream[0], downstream, handler, continuation);
                } catch (RuntimeException | Error e) {
                    next = new FailureResult(e);
                }
                // The result is passed on only when finish did not suspend.
                if (next != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    continuation.resumeWith(next);
                }
            }
        };
        Object result;
        try {
            // A synchronous throw becomes a FailureResult, so both paths share finish.
            result = upstream.collect(guarded, after);
        } catch (RuntimeException | Error e) {
            result = new FailureResult(e);
        }
        // Suspended: the after continuation finishes the work later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        Object next = finish(result, fromDownstream[0], downstream, handler, continuation);
        // Unchecked throwables are rethrown as they are; any other throwable is wrapped in
        // IllegalStateException.
        if (next instanceof FailureResult) {
            Throwable e = ((FailureResult) next).exception;
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new IllegalStateException(e);
        }
        return next;
    }

    private static Object finish(Object result, Throwable fromDownstream, SuspendContext downstream,
            ContinuationHandler handler, Continuation continuation) {
        if (!(result instanceof FailureResult)) {
            // Normal completion yields Unit, whatever the upstream returned.
            return Unit.INSTANCE;
        }
        Throwable cause = ((FailureResult) result).exception;
        // Identity check: the downstream's own exception comes back as a failure and never reaches
        // the handler.
        if (cause == fromDownstream) {
            return result;
        }
        return handler.handle(downstream, cause, continuation);
    }
}
