/*
 * Continuation that holds the owning runner, a state label and fields kept across suspension, and
 * re-enters CoroutineRunner.execute with itself when resumed.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {

    public Object result;
    public final CoroutineRunner owner;
    public CoroutineRunner outerState;
    public int label;
    public BooleanPrimitive coroutineContext;
    public Object input;
    public SuspendContinuation2(CoroutineRunner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the resumed value, flag the label and re-enter the suspend function.
        this.input = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646 while
        // the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        CoroutineRunner runner = this.owner;
        return CoroutineRunner.execute(runner, null, this);
    }
}
