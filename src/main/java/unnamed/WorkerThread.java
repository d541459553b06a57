package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Mode 0 takes items from the rj queue; mode 1 only idles.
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
                            // The queue is read under rj.j, but next.k() is called after the lock
                            // is released.
                            ReentrantLock reentrantLock = rj.j;
                            reentrantLock.lock();
                            rj next;
                            try {
                                next = pj.x();
                                // Getting the shared head back means nothing is left to watch.
                                if (next == rj.i) {
                                    rj.i = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (next != null) {
                                next.k();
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
