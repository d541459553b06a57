/*
 * Continuation that, when resumed, stores the result and re-enters owner.execute with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public Object savedArg;
    public final CardUtils owner;

    public SuspendContinuation(final CardUtils owner, final BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // Sets label's sign bit before re-entering, leaving its lower bits intact.
        this.label |= Integer.MIN_VALUE;

        return this.owner.execute(null, this);
    }
}
