package unnamed;

import java.util.concurrent.Executor;

/** Dispatches work onto one of the registered executors. */
public final class ExecutorDispatcher implements Executor {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        // Rejecting null here means execute and toString always have an executor to use.
        if (executor == null) {
            throw new NullPointerException("executor");
        }
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public String toString() {
        // Shows the wrapped executor, so logs name the one that does the work.
        return executor.toString();
    }
}
