package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A continuation resumed through its dispatcher: the resumption runs where the dispatcher puts
 * it (its thread pool), or in place when the dispatcher needs no dispatch.
 */
public final class DispatchedContinuation implements Continuation {
    public final CoroutineContextHolder dispatcher;
    public final Continuation continuation;

    public DispatchedContinuation(CoroutineContextHolder dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext2 getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatch(result, false);
    }

    /** Like resumeWith, but a coroutine whose job was cancelled meanwhile resumes with the cancellation. */
    public void resumeCancellableWith(Object result) {
        dispatch(result, true);
    }

    private void dispatch(Object result, boolean cancellable) {
        Runnable resume = () -> {
            Object outcome = result;
            // The job is checked when the resume runs, not when it is queued, so a cancellation
            // during dispatch still takes effect.
            if (cancellable) {
                Job2 job = (Job2) getContext().get(Job2.KEY);
                if (job != null && !job.isActive()) {
                    // The original result is discarded; the continuation only sees the
                    // cancellation.
                    outcome = new FailureResult(new CancellationException("Job was cancelled"));
                }
            }
            continuation.resumeWith(outcome);
        };
        CoroutineContext2 context = getContext();
        // Without a dispatch, the resume runs on the calling thread before this returns.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, resume);
        } else {
            resume.run();
        }
    }
}
