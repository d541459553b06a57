package unnamed;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/** Task helpers. */
public final class TaskUtils {
    private TaskUtils() {}

    /** A task already completed with result. */
    public static q55 J(Object result) {
        q55 task = new q55();
        task.b(result);
        return task;
    }

    /**
     * A task that completes with null once every task of tasks has completed, or fails with the
     * first failure among them; a null or empty collection gives a completed task.
     */
    public static q55 v0(Collection<q55> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return J(null);
        }
        for (q55 task : tasks) {
            if (task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        q55 all = new q55();
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (q55 task : tasks) {
            task.a(() -> {
                if (remaining.decrementAndGet() == 0) {
                    for (q55 done : tasks) {
                        if (done.getException() != null) {
                            all.c(done.getException());
                            return;
                        }
                    }
                    all.b(null);
                }
            });
        }
        return all;
    }
}
