package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A mutual-exclusion lock for coroutines; OWNER holds who locked it (null for an anonymous
 * owner, NO_OWNER while unlocked).
 */
public final class SuspendLock {
    public static final AtomicReferenceFieldUpdater OWNER = AtomicReferenceFieldUpdater.newUpdater(SuspendLock.class, Object.class, "owner");
    public static final Object NO_OWNER = new Object();

    private volatile Object owner = NO_OWNER;
    private boolean locked;

    /**
     * Never waits: returns false while locked, even for the same owner, so it is not reentrant.
     */
    public synchronized boolean tryLock(Object lockOwner) {
        if (this.locked) {
            return false;
        }
        this.locked = true;
        OWNER.set(this, lockOwner);
        return true;
    }

    public synchronized void unlock(Object expected) {
        if (!this.locked) {
            throw new IllegalStateException("This mutex is not locked");
        }
        Object current = OWNER.get(this);
        // The owner check is skipped when either side is null; owners are compared by identity.
        if (current != null && expected != null && current != expected) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + expected + " is expected");
        }
        // The owner is reset before locked is cleared, both under the monitor.
        OWNER.set(this, NO_OWNER);
        this.locked = false;
    }
}
