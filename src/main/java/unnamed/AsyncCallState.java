/*
 * Holds the state of a suspended call on a CurveOps owner: on resumption it stores the incoming
 * value, sets the sign bit of flags and re-enters owner.execute with itself.
 */
package unnamed;

public final class AsyncCallState extends BaseContinuation {
    public Object input;
    public final CurveOps owner;
    public CurveOps pending;
    public long offset;
    public int flags;

    public AsyncCallState(CurveOps curveOps, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = curveOps;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(0L, this);
    }
}
