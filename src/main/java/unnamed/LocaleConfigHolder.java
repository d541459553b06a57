package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the locale storage tasks one after another on the given executor. */
public final class LocaleConfigHolder implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public LocaleConfigHolder(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // Each task schedules the next when it ends, even if it throws, so the queue never stalls.
        this.tasks.add(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        // Starts a task only when idle; otherwise the running task's finally picks this one up.
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
