package unnamed;

/**
 * A suspend-function frame that remembers its intercepted (dispatched) form.
 */
public abstract class ContinuationImpl extends BaseContinuation {
    public transient Continuation intercepted;

    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    @Override
    public final void releaseIntercepted() {
        // Replaces the intercepted form with a completion marker, dropping the reference to it.
        this.intercepted = EmptyContinuation.ALREADY_COMPLETE;
    }
}
