/*
 * Coroutine body that asks the receiver's RefreshScheduler to schedule its target after
 * delayMillis. invoke uses create to build a fresh copy bound to the given receiver, then runs its
 * body at once. The body has no suspension point, so it finishes within that call and returns
 * Unit. A failure passed in as the result is rethrown before any scheduling.
 */
package unnamed;

public final class RefreshLambda extends SuspendLambdaBase implements Function2 {
    public Object scope;
    public final long delayMillis;

    public RefreshLambda(long delayMillis, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScopeReceiver scopeReceiver = (ScopeReceiver) obj;
        RefreshLambda refreshLambda = (RefreshLambda) create((Continuation) obj2, scopeReceiver);
        Unit unit = Unit.INSTANCE;
        refreshLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        RefreshLambda refreshLambda = new RefreshLambda(this.delayMillis, continuation);
        refreshLambda.scope = obj;
        return refreshLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RefreshScheduler scheduler = ((ScopeReceiver) this.scope).scheduler;
        RefreshScheduler.schedule(scheduler, scheduler.target, this.delayMillis, 1);
        return Unit.INSTANCE;
    }
}
