/*
 * Cancels a scheduled callback by removing every pending post of that runnable from the holder's
 * handler; if it already ran, nothing changes.
 */
package unnamed;

/**
 * An implementation of the {@link Cancellable} interface.
 */
public final class RemoveCallbackTask implements Cancellable {
    public final HandlerHolder handler;
    public final CallbackRunnable task;

    @Override
    public final void cancel() {
        CallbackRunnable task = this.task;
        handler.handler.removeCallbacks(task);
    }

    public RemoveCallbackTask(HandlerHolder handler, CallbackRunnable task) {
        this.handler = handler;
        this.task = task;
    }
}
