package unnamed;

/**
 * Base of compiled suspend lambdas: a continuation that also knows its arity.
 */
public abstract class SuspendLambdaBase extends ContinuationImpl implements Function3Base {
    public final int arity;

    public SuspendLambdaBase(int arity, Continuation completion) {
        super(completion);
        // The arity is fixed at construction; SuspendTask, for one, passes 2.
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public abstract Object invokeSuspend(Object result);
}
