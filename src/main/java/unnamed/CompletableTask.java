/*
 * Completes at most once, under its monitor, with either a result or an exception; the first try
 * call wins and later ones return false. Listeners queued before completion run once, on the
 * completing thread and outside the lock; those added later run at once on the adding thread.
 * onSuccessTask chains on this: each new task waits for the previous one and passes failures
 * through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task and its completion source: completes once, with a result (b) or an exception (c), and then
 * runs the listeners added with a.
 */
public final class CompletableTask {
    /**
     * Read and written only under this object's monitor; emptied when completion runs its entries.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Sets the result unless the task is already complete; true when it was set. */
    public boolean trySetResult(Object value) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        // Called outside the synchronized block, so listeners that call back into this task do not
        // run holding its monitor.
        runListeners();
        return true;
    }

    /** Fails the task unless it is already complete; true when it was failed. */
    public boolean trySetException(Exception error) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = error;
        }
        runListeners();
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The result of a task that completed successfully. */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws its exception wrapped in RuntimeException instead of returning
            // a result.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Runs listener once the task completes, at once if it already has. */
    public void addOnCompleteListener(Runnable listener) {
        synchronized (this) {
            // Checked under the same lock the completers take, so a listener is either queued
            // before runListeners copies the list or sees complete and runs here; it is never lost
            // or run twice.
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Runs on the caller's thread, after the lock is released.
        listener.run();
    }

    /**
     * On success, runs continuation on executor with the result and completes the answered task
     * like the task it returns; a failure passes straight through.
     */
    public CompletableTask onSuccessTask(Executor executor, SuccessContinuation continuation) {
        CompletableTask next = new CompletableTask();
        addOnCompleteListener(() -> executor.execute(() -> {
            Exception error = getException();
            if (error != null) {
                next.trySetException(error);
                return;
            }
            CompletableTask then;
            try {
                // An exception thrown by the continuation fails next instead of escaping into the
                // executor.
                then = continuation.A(getResult());
            } catch (Exception e) {
                next.trySetException(e);
                return;
            }
            if (then == null) {
                next.trySetException(new NullPointerException("Continuation returned null"));
                return;
            }
            // next finishes as then does, so its result or exception passes through unchanged.
            then.addOnCompleteListener(() -> {
                Exception failed = then.getException();
                if (failed != null) {
                    next.trySetException(failed);
                } else {
                    next.trySetResult(then.getResult());
                }
            });
        }));
        return next;
    }

    private void runListeners() {
        List<Runnable> pending;
        synchronized (this) {
            // Copies and clears under the lock, so each queued listener runs once even if
            // additions race with completion.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }
}
