package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside, once: with a value, a failure or a cancellation.
 */
public abstract class AsyncResult implements Future {
    /**
     * All state is read and written under this object's monitor, and done goes from false to true
     * at most once.
     */
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    /**
     * Only the first of set, setException or cancel takes effect; later calls return false and
     * change nothing.
     */
    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        this.done = true;
        // Wakes every thread blocked in get.
        notifyAll();
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        this.done = true;
        notifyAll();
        return true;
    }

    /**
     * mayInterruptIfRunning is not used here; this only completes the future as cancelled.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        this.cancelled = true;
        this.done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop re-checks done after spurious wakeups.
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed up front, so wakeups do not restart the timeout; a timeout of zero
        // or less throws at once unless already done.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            // timedWait releases the monitor while it waits.
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        // Cancellation is checked first, and a cancelled future has no failure or value.
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
