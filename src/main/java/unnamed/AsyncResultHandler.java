package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The future handed out for scheduled work: completed through its completer, and cancelling it
 * cancels the timer's own future.
 */
public final class AsyncResultHandler extends AsyncResult implements ScheduledFuture {
    public final ScheduledFuture upstream;

    public AsyncResultHandler(ScheduledTaskFactory factory) {
        // The completer holds a reference back to this future, so the scheduled work can complete
        // it.
        PreferenceHolder completer = new PreferenceHolder(-1);
        // Linked before scheduling, so the completer knows its target even if it runs at once.
        completer.handler = this;
        this.upstream = factory.schedule(completer);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The timer's future is cancelled only if this one was still pending.
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            upstream.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return upstream.getDelay(unit);
    }

    @Override
    public int compareTo(Object other) {
        // other must be a Delayed, or the cast throws ClassCastException.
        return upstream.compareTo((Delayed) other);
    }
}
