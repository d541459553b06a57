/*
 * Continuation frame for a suspending call to CoroutineUtils.runSuspend; its fields keep that
 * call's state across suspension.
 */
package unnamed;

public final class SuspendWorker extends ContinuationImpl {
    public Object result;
    public int label;
    public FloatHolder state;
    public RefreshScheduler scope;

    public SuspendWorker(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks a resumed frame.
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.runSuspend(null, 0L, this);
    }
}
