/*
 * Saves suspended state for Checks.process; invokeSuspend stores the result, sets the label's sign
 * bit and re-enters process with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public FlowTarget L$0;
    public FlowState L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return Checks.process(null, null, this);
    }

    public SuspendContinuation3(ContinuationAlias continuation) {
        super(continuation);
    }
}
