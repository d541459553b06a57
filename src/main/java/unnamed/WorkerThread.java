package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Mode 0 takes timed-out items from the PooledSegment queue; mode 1 only idles.
 */
public final class WorkerThread extends Thread {
    public final int mode;

    public WorkerThread(String str) {
        super(str);
        this.mode = 0;
    }

    public WorkerThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // An interrupt restarts the loop, so this thread ends only when the shared head
                // comes back.
                while (true) {
                    try {
                        while (true) {
                            // The queue is read under the pool lock, but onReleased() is called after the lock
                            // is released.
                            ReentrantLock reentrantLock = PooledSegment.POOL_LOCK;
                            reentrantLock.lock();
                            PooledSegment next;
                            try {
                                next = TimeoutWatchdog.awaitTimeout();
                                // Getting the shared head back means nothing is left to watch.
                                if (next == PooledSegment.sFreeHead) {
                                    PooledSegment.sFreeHead = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (next != null) {
                                next.onReleased();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            default:
                // Idle low-priority thread that waits until interrupted.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
        }
    }
}
