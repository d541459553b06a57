package unnamed;

/**
 * A coroutine: a job that is also the completion of its body. Its context is the parent's plus
 * itself, and it is attached to the parent's job.
 */
public abstract class ComputerState extends JobBase implements Continuation, CoroutineScope2 {
    public final CoroutineContext2 context;

    public ComputerState(CoroutineContext2 parentContext, boolean active) {
        super(active);
        // The parent is the Job2 found in parentContext.
        attachParent((Job2) parentContext.get(Job2.KEY));
        // The new context is the parent's plus this coroutine; an element with the same key as one
        // in the parent's context is replaced.
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext2 getContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext2 getCoroutineContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        // The body's result completes this job.
        complete(result);
    }
}
