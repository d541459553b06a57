package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes numbered worker threads.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet returns the new value, so the first thread is worker-1 and concurrent
        // calls never share a number.
        return new Thread(runnable, "worker-" + this.count.incrementAndGet());
    }
}
