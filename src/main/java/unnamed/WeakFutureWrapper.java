/*
 * Future that passes completion, listener and waiting calls to a FutureDelegate while holding its
 * owner only weakly. On a successful cancel, if the owner is still reachable, its task and
 * callback are cleared and its result is set to null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureWrapper implements FutureBase {
    public final WeakReference owner;
    public final FutureDelegate delegate;

    public WeakFutureWrapper(TaskOwner owner) {
        this.delegate = new FutureDelegate(this);
        // The weak reference lets the owner be collected while this future is still held; cancel
        // then skips the owner cleanup.
        this.owner = new WeakReference(owner);
    }

    @Override
    public void addListener(CallbackListener listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        TaskOwner owner = (TaskOwner)this.owner.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        // The cleanup runs only when the delegate's cancel returns true and the owner has not been
        // collected.
        if (cancelled && owner != null) {
            owner.task = null;
            owner.callback = null;
            owner.result.setValue(null);
        }

        return cancelled;
    }

    @Override
    public Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public boolean isCancelled() {
        // Cancellation is read from the type of the delegate's state object, not from a separate
        // flag.
        return this.delegate.state instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    @Override
    public Object get(long l, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(l, timeUnit);
    }
}
