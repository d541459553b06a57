/*
 * Continuation for SuspendingFunction.execute: on resume it stores the result, flags its label and
 * calls execute again with itself.
 */
package unnamed;

/**
 * Continuation that re-enters SuspendingFunction#execute with itself.
 */
public final class SuspendingContinuation extends BaseContinuation {
    public SuspendingFunction owner;
    public Object result;
    public int label;
    public Object pendingValue;
    public final SuspendingFunction function;

    public SuspendingContinuation(SuspendingFunction suspendingFunction, ParentContinuation continuation) {
        super(continuation);
        this.function = suspendingFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only bit 31, leaving the lower 31 bits of label
        // unchanged; execute is then called with null as its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.function.execute((Object)null, this);
    }
}
