package unnamed;

import android.view.ViewConfiguration;

/**
 * Delayed press: waits the tap timeout, then, unless its job was cancelled meanwhile (the press
 * ended first), reports a press at position to the source and keeps it in the holder.
 */
public final class TimeoutWaiter extends SuspendLambdaBase implements Function2 {
    public final ResultHolder holder;
    public final long position;
    public final RetryPolicy source;
    public CoroutineScope2 scope;

    public TimeoutWaiter(ResultHolder holder, long position, RetryPolicy source, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.position = position;
        this.source = source;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to scope and runs it.
        return ((TimeoutWaiter) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        TimeoutWaiter waiter = new TimeoutWaiter(holder, position, source, completion);
        // The scope is needed after the wait to look up the job.
        waiter.scope = (CoroutineScope2) scope;
        return waiter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Blocks this thread for the tap timeout instead of suspending. An interrupt drops the
            // press.
            Thread.sleep(ViewConfiguration.getTapTimeout());
        } catch (InterruptedException e) {
            return Unit.INSTANCE;
        }
        Job2 job = (Job2) scope.getCoroutineContext().get(Job2.KEY);
        // A job cancelled during the wait (the press ended) reports nothing.
        if (job != null && !job.isActive()) {
            return Unit.INSTANCE;
        }
        LongValue press = new LongValue(position);
        source.retry(press);
        holder.pendingValue = press;
        return Unit.INSTANCE;
    }
}
