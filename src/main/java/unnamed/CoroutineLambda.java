/*
 * Suspend lambda over a scope, a LongBox and a continuation. apply unpacks them, starts a fresh
 * instance on the continuation, and its body only rethrows a failed result and returns Unit.
 */
package unnamed;

public final class CoroutineLambda extends SuspendLambdaBase implements TripleFunction {
    @Override
    public final Object apply(Object scope, Object longBox, Object continuation) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) scope;
        long j = ((LongBox) longBox).value;
        Continuation continuation2 = (Continuation) continuation;
        return new CoroutineLambda(3, continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public CoroutineLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
