package unnamed;

/**
 * Called when a waiter for a lock is cancelled after it was resumed: kind 1 unlocks the lock
 * again on the waiter's behalf.
 */
public final class ContinuationCallback implements Callback {
    public final SuspendLock lock;
    public final DelegatingContinuation waiter;
    public final int kind;

    public ContinuationCallback(SuspendLock lock, DelegatingContinuation waiter, int kind) {
        this.lock = lock;
        this.waiter = waiter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cause) {
        // Passes null as the owner; neither kind nor waiter plays any part here.
        this.lock.unlock(null);
        return Unit.INSTANCE;
    }
}
