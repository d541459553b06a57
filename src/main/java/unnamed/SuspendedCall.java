/*
 * Holds the state of a suspend call made through SuspendDispatcher. Resuming stores the result,
 * sets the sign bit of label and calls dispatch again with this object as its continuation.
 */
package unnamed;

public final class SuspendedCall extends ContinuationImpl {
    public SuspendDispatcher sourceState;
    public BlockingTask job;
    public ProviderValue handler;
    public float progress;
    public final SuspendDispatcher dispatcher;
    public Object result;
    public int label;

    public SuspendedCall(SuspendDispatcher dispatcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit lets dispatch tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(null, null, this);
    }
}
