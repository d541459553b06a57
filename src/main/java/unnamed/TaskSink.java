package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task completed from outside: setResult or reportError finishes it once, and listeners run on
 * their executors when it completes.
 */
public class TaskSink extends TaskResult {
    private final Object lock = new Object();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task that is still pending is never reported as successful.
            return complete && error == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (error != null) {
                throw new IllegalStateException("Task failed", error);
            }
            return result;
        }
    }

    @Override
    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    @Override
    public TaskResult addListener(Executor executor, ListenerAdapter listener) {
        // Wrapping the listener means it always runs through its executor, never directly from the
        // caller of execute.
        Runnable notify = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (lock) {
            // The check and the registration share the lock with finish, so a listener is either
            // queued or run at once, never lost and never run twice.
            if (!complete) {
                pending.add(notify);
                return this;
            }
        }
        // The task is already complete, so the listener is notified immediately, outside the lock.
        notify.run();
        return this;
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void reportError(Exception error) {
        // A null error is rejected, since a null error is what marks success.
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        finish(null, error);
    }

    private void finish(Object result, Exception error) {
        ArrayList<Runnable> listeners;
        synchronized (lock) {
            // A second setResult or reportError throws, and the first outcome stands.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.error = error;
            // Listeners are copied under the lock and run after it is released, so a listener can
            // call back into this task without deadlock.
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
