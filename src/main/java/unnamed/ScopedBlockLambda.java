package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The body of ScopedRunner.runScoped, run in its own scope: it cancels the run still registered
 * in the runner, joins that run's job, then runs block; the run unregisters itself when block
 * ends, unless a newer run has taken its place.
 */
public final class ScopedBlockLambda extends SuspendLambdaBase implements Function2 {
    public final ScopedRunner runner;
    public final ScopedBlock block;
    public Object scope;
    public Job2 session;
    /**
     * 0 until block has been started, 1 after; a resume after a suspension arrives with label 1.
     */
    public int label;

    public ScopedBlockLambda(ScopedRunner runner, ScopedBlock block, Continuation continuation) {
        super(2, continuation);
        this.runner = runner;
        this.block = block;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy bound to scope, so the fields of one run never carry into
        // another.
        return ((ScopedBlockLambda) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        ScopedBlockLambda lambda = new ScopedBlockLambda(this.runner, this.block, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // This run's own job: it is registered in the runner, and only this job is ever
                // cleared from it later.
                Job2 job = (Job2) ((CoroutineScope2) this.scope).getCoroutineContext().get(Job2.KEY);
                this.session = job;
                // getAndSet registers this run and returns the one it replaces in one atomic step,
                // so two overlapping runs cannot both miss each other.
                Job2 previous = (Job2) this.runner.pending.getAndSet(job);
                if (previous != null) {
                    // A cancelled job of this copy has ended at once, so the join does not block.
                    previous.cancel(new CancellationException("Cancelled by a newer run"));
                    previous.join();
                }
                break;
            }
            case 1:
                // Block resumed after suspending: unregister before rethrowing, so a failed run
                // does not stay registered.
                this.runner.pending.compareAndSet(this.session, null);
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Set before block runs, so a resume after block suspends takes the case 1 path.
        this.label = 1;
        Object value;
        try {
            value = this.block.invoke(this);
        } catch (Throwable failure) {
            // compareAndSet clears only this run's own entry; a newer run that took its place
            // stays registered.
            this.runner.pending.compareAndSet(this.session, null);
            throw failure;
        }
        // Suspended: unregistering waits until block resumes into case 1.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        this.runner.pending.compareAndSet(this.session, null);
        return value;
    }
}
