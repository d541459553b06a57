/*
 * Runs one sweep of a connection pool and, from its return value, schedules itself again on the
 * pool's task queue. cleanup counts busy and idle connections and finds the longest-idle one. It
 * evicts at most one connection per sweep and then asks for an immediate rerun.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Evicts connections idle for longer than the keep-alive, or beyond the idle limit, then reschedules. */
public final class CleanupTask implements Runnable {
    public final ConnectionPoolState pool;
    public final String name;

    public CleanupTask(ConnectionPoolState pool, String name) {
        this.pool = pool;
        this.name = name;
    }

    @Override
    public void run() {
        long next = cleanup(System.nanoTime());
        // -1 means the pool has no connections, so the task is not rescheduled.
        if (next >= 0) {
            ((PoolTaskQueue) pool.taskQueue).schedule(this, next);
        }
    }

    /** Returns nanoseconds until the next run, or -1 when the pool is empty. */
    public long cleanup(long now) {
        int inUse = 0;
        int idle = 0;
        PooledConnection longest = null;
        long longestIdle = Long.MIN_VALUE;
        for (Object item : (ConcurrentLinkedQueue) pool.connections) {
            PooledConnection connection = (PooledConnection) item;
            synchronized (connection) {
                // Any attached call marks the connection busy; it is neither counted idle nor
                // eligible for eviction.
                if (!connection.calls.isEmpty()) {
                    inUse++;
                    continue;
                }
                idle++;
                long idleFor = now - connection.idleAtNs;
                if (idleFor > longestIdle) {
                    longestIdle = idleFor;
                    longest = connection;
                }
            }
        }
        if (longest != null && (longestIdle >= pool.keepAliveNanos || idle > pool.maxIdleConnections)) {
            synchronized (longest) {
                // Checked again under the connection's lock: if it got a call or its idle time
                // changed since the scan, nothing is evicted and 0 asks for an immediate rescan.
                if (!longest.calls.isEmpty() || now - longest.idleAtNs != longestIdle) {
                    return 0L;
                }
                // Blocks new exchanges before removal; the socket is closed after the lock is
                // released.
                longest.noNewExchanges = true;
                ((ConcurrentLinkedQueue) pool.connections).remove(longest);
            }
            NetUtils.closeQuietly(longest.socket);
            return 0L;
        }
        if (idle > 0) {
            // Waits until the longest-idle connection reaches the keep-alive; e.g. keep-alive 300
            // s and 120 s idle gives 180 s.
            return pool.keepAliveNanos - longestIdle;
        }
        // With only busy connections, checks again after a full keep-alive.
        return inUse > 0 ? pool.keepAliveNanos : -1L;
    }
}
