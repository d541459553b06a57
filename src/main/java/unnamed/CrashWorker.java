/*
 * Runs every Crashlytics job on one daemon thread, so jobs run in order and never overlap.
 * submitTask runs a callable that itself returns a task and completes its own result only when
 * that inner task completes. submit queues a PendingTask that runs the callable on the same
 * thread.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs crash-handling tasks one at a time on its own thread. */
public final class CrashWorker {
    /**
     * The thread is a daemon, so a queued or running job does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics Worker");
        thread.setDaemon(true);
        return thread;
    });

    public Executor getExecutor() {
        return executor;
    }

    /** Runs callable on the worker thread; the answered task completes like the task it returns. */
    public CompletableTask submitTask(Callable<CompletableTask> callable) {
        CompletableTask result = new CompletableTask();
        executor.execute(() -> {
            CompletableTask task;
            try {
                // A callable that throws fails the result at once, without any inner task to wait
                // for.
                task = callable.call();
            } catch (Exception e) {
                result.trySetException(e);
                return;
            }
            // The result copies the inner task's outcome, its exception or its result, once that
            // task completes.
            task.addOnCompleteListener(() -> {
                if (task.getException() != null) {
                    result.trySetException(task.getException());
                } else {
                    result.trySetResult(task.getResult());
                }
            });
        });
        return result;
    }

    public PendingTask submit(Callable callable) {
        PendingTask task = new PendingTask(callable);
        executor.execute(task);
        return task;
    }
}
