package unnamed;

import android.os.Process;
import android.os.StrictMode;

/**
 * Runnable wrapping a task for a new thread; kind 16 first applies the owning NamedThreadFactory's
 * priority and thread policy on the running thread.
 */
public final class InfiniteEvent implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable task;

    public InfiniteEvent(Object owner, int kind, Runnable task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        if (kind == 16) {
            NamedThreadFactory factory = (NamedThreadFactory) owner;
            // Set inside run, on the new thread, because priority and StrictMode policy apply only
            // to the calling thread.
            Process.setThreadPriority(factory.priority);
            // A null policy leaves the thread's current policy as it is.
            if (factory.threadPolicy != null) {
                StrictMode.setThreadPolicy(factory.threadPolicy);
            }
        }
        task.run();
    }
}
