package unnamed;

import java.io.Serializable;

/**
 * The frame of a suspend function: resuming it runs invokeSuspend, and a finished frame resumes
 * its completion with the outcome, frame after frame without recursion.
 */
public abstract class BaseContinuation implements Continuation, Serializable {
    public final Continuation completion;
    private final CoroutineContext2 context;

    public BaseContinuation(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : Suspended.INSTANCE);
    }

    public BaseContinuation(Continuation completion, CoroutineContext2 context) {
        this.completion = completion;
        this.context = context;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public CoroutineContext2 getContext() {
        return this.context;
    }

    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            if (next == null) {
                throw new IllegalStateException("Trying to resume continuation without completion");
            }
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable t) {
                outcome = new FailureResult(t);
            }
            current.releaseIntercepted();
            if (next instanceof BaseContinuation) {
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
