/*
 * Continuation for FlowProcessor.process: its fields hold saved values across suspension, and
 * invokeSuspend stores the result and re-enters process with this object.
 */
package unnamed;

public final class SuspendingContinuation2 extends BaseContinuation {
    public FlowProcessor L$0;
    public Object L$1;
    public PendingItem L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public final FlowProcessor owner;

    public SuspendingContinuation2(FlowProcessor owner, BaseContinuation c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return FlowProcessor.process(owner, null, null, this);
    }
}
