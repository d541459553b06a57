package unnamed;

/**
 * Fired by the timer: hands the task to the pool, guarded so failures reach the completer. Kind 0
 * repeats at a fixed rate (a failure is reported and rethrown), 1 runs once (completes with null),
 * 2 repeats with a fixed delay (a failure is reported).
 */
public final class ScheduledTaskRunner implements Runnable {
    public final ScheduledExecutorHolder executor;
    public final Runnable task;
    public final PreferenceHolder completer;
    public final int kind;

    public ScheduledTaskRunner(ScheduledExecutorHolder executor, Runnable task, PreferenceHolder completer, int kind) {
        this.executor = executor;
        this.task = task;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Maps the kinds onto GuardedRunnable's numbering: 0 stays 0, 2 becomes 1, and 1 or any
        // other value becomes 2.
        int guardKind = kind == 0 ? 0 : kind == 2 ? 1 : 2;
        // Running the task on the pool keeps the timer thread free for other firings.
        executor.pool.execute(new GuardedRunnable(task, completer, guardKind));
    }
}
