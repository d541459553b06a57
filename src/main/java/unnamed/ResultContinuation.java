/*
 * A continuation that, when resumed, stores the result, sets the sign bit of label (for example, 1
 * becomes 0x80000001) and calls the owner's execute again with a null first argument and itself.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public int label;
    public final SuspendingFunction owner;
    public Object result;

    public ResultContinuation(SuspendingFunction function, Continuation continuation) {
        super(continuation);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
