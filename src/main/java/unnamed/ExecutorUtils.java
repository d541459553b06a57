package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    /** Shuts the executor down and waits for its tasks; an interrupt cancels them. */
    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        // Keeps waiting after an interrupt, so this returns only once every task has ended; only
        // the first interrupt calls shutdownNow.
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt caught above, so the caller still sees it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
