/*
 * Builds tasks of type CompletableTask: one that has already finished, or one that waits on a
 * collection. whenAll adds one completion listener to each input task and finishes its own task
 * only when the last of those listeners fires.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/** Task helpers. */
public final class TaskUtils {
    private TaskUtils() {}

    /** A task already completed with result. */
    public static CompletableTask J(Object result) {
        CompletableTask task = new CompletableTask();
        task.trySetResult(result);
        return task;
    }

    /**
     * A task that completes with null once every task of tasks has completed, or fails with the
     * first failure among them; a null or empty collection gives a completed task.
     */
    public static CompletableTask whenAll(Collection<CompletableTask> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return J(null);
        }
        for (CompletableTask task : tasks) {
            // Nulls are rejected before any listener is added, so no task is left partly
            // registered.
            if (task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        CompletableTask all = new CompletableTask();
        // Counts down from the collection's size; only the listener that brings it to zero does
        // the final check, so the result is set once.
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (CompletableTask task : tasks) {
            task.addOnCompleteListener(() -> {
                if (remaining.decrementAndGet() == 0) {
                    // Failures are looked up in collection order after all tasks have finished, so
                    // the reported failure is the earliest one in the collection, not the earliest
                    // in time: for [a, b] where both fail, a's exception wins even if b failed
                    // first.
                    for (CompletableTask done : tasks) {
                        if (done.getException() != null) {
                            all.trySetException(done.getException());
                            return;
                        }
                    }
                    all.trySetResult(null);
                }
            });
        }
        return all;
    }
}
