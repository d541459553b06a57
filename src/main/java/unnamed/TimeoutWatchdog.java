package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Daemon thread that releases timed-out segments of the timeout queue; it stops after the queue
 * stays empty for the idle timeout.
 */
public final class TimeoutWatchdog extends Thread {
    public TimeoutWatchdog() {
        super("Okio Watchdog");
        // Daemon, so the thread never keeps the process alive on its own.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            PooledSegment timedOut;
            // awaitTimeout waits on POOL_NOT_EMPTY and must run with this lock held.
            ReentrantLock lock = PooledSegment.POOL_LOCK;
            lock.lock();
            try {
                timedOut = awaitTimeout();
                // awaitTimeout hands back sFreeHead when the queue stayed empty for the idle
                // timeout. The thread then clears it and ends.
                if (timedOut == PooledSegment.sFreeHead) {
                    PooledSegment.sFreeHead = null;
                    return;
                }
            } catch (InterruptedException ignored) {
                // An interrupt just restarts the loop; finally still unlocks.
                continue;
            } finally {
                lock.unlock();
            }
            if (timedOut != null) {
                // Released outside the lock, so the callback never runs while holding POOL_LOCK.
                timedOut.onReleased();
            }
        }
    }

    static PooledSegment awaitTimeout() throws InterruptedException {
        TimeoutHeap heap = PooledSegment.sPool;
        PooledSegment node = heap.first();
        if (node == null) {
            long start = System.nanoTime();
            PooledSegment.POOL_NOT_EMPTY.await(PooledSegment.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // Reports idle only if the queue is still empty and the full timeout has passed. An
            // early signal or a spurious wake returns null to retry.
            if (heap.first() == null && System.nanoTime() - start >= PooledSegment.IDLE_TIMEOUT_NANOS) {
                return PooledSegment.sFreeHead;
            }
            return null;
        }
        long waitNanos = node.idleSinceNanos - System.nanoTime();
        if (waitNanos > 0) {
            // Returns null after waking, so the caller re-reads the head, which may have changed.
            PooledSegment.POOL_NOT_EMPTY.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        heap.remove(node);
        node.useCount = 2;
        return node;
    }
}
