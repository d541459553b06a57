/*
 * A Timeout subclass that tracks whether a guarded operation is in progress, recorded in useCount.
 * beginUse and endUse must be called in pairs. All shared state (the static heap sPool, the
 * free-list head and each segment's useCount) is read and changed under POOL_LOCK, with
 * POOL_NOT_EMPTY as its condition. The heap starts with room for 8 segments, and the idle timeout
 * is 60 s, kept in both milliseconds and nanoseconds.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledSegment extends Timeout {
    public static PooledSegment sFreeHead;
    public static final TimeoutHeap sPool;
    public static final ReentrantLock POOL_LOCK;
    public static final Condition POOL_NOT_EMPTY;
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    /**
     * 0 means idle and 1 means entered and scheduled. endUse treats 2 as a separate case and
     * reports it as true.
     */
    public int useCount;
    public long idleSinceNanos;
    public int heapIndex = -1;

    static {
        TimeoutHeap timeoutHeap = new TimeoutHeap();
        timeoutHeap.entries = new PooledSegment[8];
        sPool = timeoutHeap;
        POOL_LOCK = new ReentrantLock();
        POOL_NOT_EMPTY = POOL_LOCK.newCondition();
        IDLE_TIMEOUT_MILLIS = 60000L;
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(60000L);
    }

    public void onReleased() {
    }

    public IOException wrapException(IOException e) {
        throw null;
    }

    public final void beginUse() {
        // With no timeout and no deadline, nothing is scheduled, and useCount stays 0.
        if (this.timeoutNanos == 0 && !this.hasDeadline) {
            return;
        }
        ReentrantLock reentrantLock = POOL_LOCK;
        reentrantLock.lock();
        try {
            int i = this.useCount;
            if (i == 0) {
                this.useCount = 1;
                CardUtils.schedule(this);
                return;
            }
            // Calling beginUse a second time without endUse reaches this line.
            throw new IllegalStateException("Unbalanced enter/exit");
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean endUse() {
        ReentrantLock reentrantLock = POOL_LOCK;
        reentrantLock.lock();
        try {
            int i = this.useCount;
            this.useCount = 0;
            if (i != 1) {
                // A count of 2 returns true and a count of 0 returns false. In both cases nothing
                // is removed from the heap, and the count is reset to 0.
                return i == 2;
            }
            sPool.remove(this);
            return false;
        } finally {
            reentrantLock.unlock();
        }
    }
}
