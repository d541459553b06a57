package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs crash-handling tasks one at a time on its own thread. */
public final class CrashWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics Worker");
        thread.setDaemon(true);
        return thread;
    });

    public PendingTask submit(Callable callable) {
        PendingTask task = new PendingTask(callable);
        executor.execute(task);
        return task;
    }
}
