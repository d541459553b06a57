package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Completes once with a value or a cancellation; waiting threads wake and listeners run then. */
public final class FutureDelegate {
    /**
     * A null state means pending, so a null value is stored as this marker and reported back as
     * null.
     */
    private static final Object NULL = new Object();
    public final WeakFutureWrapper owner;
    /**
     * Volatile so isDone and toString can read it without the lock.
     */
    public volatile Object state;
    public ExecutorTask listeners;

    public FutureDelegate(WeakFutureWrapper owner) {
        this.owner = owner;
    }

    public boolean isDone() {
        return this.state != null;
    }

    public void addListener(CallbackListener listener, Executor executor) {
        synchronized (this) {
            // Checked under the same lock as complete. Each listener is either queued and later
            // run by complete, or run here; never both, and never lost.
            if (this.state == null) {
                ExecutorTask task = new ExecutorTask(listener, executor);
                // Pushed on the front, so queued listeners run newest first.
                task.next = this.listeners;
                this.listeners = task;
                return;
            }
        }
        // Run outside the lock, so the executor call never holds this monitor.
        executor.execute(listener);
    }

    public boolean setValue(Object value) {
        return complete(value == null ? NULL : value);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning, null));
    }

    private boolean complete(Object result) {
        ExecutorTask list;
        synchronized (this) {
            // Only the first completion counts; later setValue or cancel calls return false.
            if (this.state != null) {
                return false;
            }
            this.state = result;
            list = this.listeners;
            this.listeners = null;
            // Wakes every thread blocked in either get.
            notifyAll();
        }
        // Dispatched only after the lock is released.
        for (; list != null; list = list.next) {
            list.executor.execute(list.task);
        }
        return true;
    }

    public synchronized Object get() throws InterruptedException {
        // Loops because wait can return spuriously.
        while (this.state == null) {
            wait();
        }
        return report();
    }

    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // The deadline is fixed once, so a spurious wakeup does not restart the timeout. With 2 s
        // given, a wakeup after 1.5 s waits only 0.5 s more. Differences of nanoTime stay correct
        // across wraparound.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (this.state == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException("Waited " + timeout + " " + unit);
            }
            // timedWait releases this monitor while waiting, like Object.wait.
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private Object report() {
        if (this.state instanceof CancelledState) {
            // Cancellation throws the same way whatever mayInterruptIfRunning was.
            throw new CancellationException("Task was cancelled.");
        }
        return this.state == NULL ? null : this.state;
    }

    @Override
    public String toString() {
        Object s = this.state;
        // report is reached only for a completed, non-cancelled state, so toString never throws
        // CancellationException.
        String status = s == null ? "PENDING" : s instanceof CancelledState ? "CANCELLED" : "SUCCESS, result=[" + report() + "]";
        return super.toString() + "[status=" + status + "]";
    }
}
