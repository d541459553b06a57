package unnamed;

import java.util.concurrent.Executor;

/** An executor that hands each task to the wrapped executor. */
public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        // Rejecting null here means execute always has an executor to hand the task to.
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
