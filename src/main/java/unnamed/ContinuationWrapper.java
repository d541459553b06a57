/*
 * Suspension state for a float-taking suspend function: invokeSuspend stores the resumed result in
 * value, sets the top bit of state, then calls invoker.invoke(0.0F, this) again.
 */
package unnamed;

public final class ContinuationWrapper extends BaseContinuation {
    public int state;
    public final FloatSuspendFunction invoker;
    public FloatSuspendFunction target;
    public Object value;

    public ContinuationWrapper(FloatSuspendFunction invoker, BaseContinuation completion) {
        super(completion);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= 0x80000000;
        return this.invoker.invoke(0.0F, this);
    }
}
