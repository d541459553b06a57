package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Await {
    public static final long TIMEOUT_SECONDS = 4L;

    private Await() {
    }

    /** Waits for the task, at most TIMEOUT_SECONDS. */
    public static Object await(PendingTask task) throws InterruptedException, ExecutionException, TimeoutException {
        // After four seconds a TimeoutException reaches the caller; nothing here cancels the task.
        return task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
