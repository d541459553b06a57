/*
 * Keeps one lazily created shared WorkerPool, built with argument 0, whose delegate is a nested
 * WorkerPool built with argument 1.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class WorkerPool extends LayoutCalculator {
    public static volatile WorkerPool instance;
    public final Object delegate;

    public WorkerPool(int i) {
        super();
        switch (i) {
            case 1:
                delegate = new Object();
                Executors.newFixedThreadPool(4, new WorkerThreadFactory(0));
                return;
            default:
                delegate = new WorkerPool(1);
                return;
        }
    }

    /**
     * Double-checked locking: the volatile field publishes the finished instance to threads that
     * skip the lock, and the inner check stops a second creation.
     */
    public static WorkerPool getInstance() {
        if (instance == null) {
            synchronized (WorkerPool.class) {
                try {
                    if (instance == null) {
                        instance = new WorkerPool(0);
                    }
                } finally {
                }
            }
        }
        return instance;
    }
}
