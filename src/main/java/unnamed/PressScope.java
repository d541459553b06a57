package unnamed;

import kotlinx.coroutines.sync.MutexKt;

/** A press gesture's state: released or cancelled, with a lock held while the press is down. */
public final class PressScope {
    public boolean released;
    public boolean canceled;
    public final kotlinx.coroutines.sync.Mutex mutex = MutexKt.Mutex(false);

    public void cancel() {
        canceled = true;
        // Unlocks only when locked, since unlocking a free Mutex throws.
        if (mutex.isLocked()) {
            mutex.unlock(null);
        }
    }

    public void release() {
        released = true;
        if (mutex.isLocked()) {
            mutex.unlock(null);
        }
    }

    /** Takes the lock for a new press (suspending while the previous one holds it), then clears both flags. */
    public Object reset(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Fast path: the lock was free, so the flags are cleared without suspending.
        if (mutex.tryLock(null)) {
            released = false;
            canceled = false;
            return kotlin.Unit.INSTANCE;
        }
        // Flags are cleared only once the lock is gained, so the previous press's outcome stays
        // readable until that press ends.
        return mutex.lock(null, new kotlin.coroutines.Continuation<kotlin.Unit>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Cleared even when result is a failure, before it is passed on.
                released = false;
                canceled = false;
                continuation.resumeWith(result);
            }
        });
    }
}
