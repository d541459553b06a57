/*
 * Cancels a StoppableJob's job and then joins it, passing the caller's continuation so the join
 * can suspend until the job has finished.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellation {
    private JobCancellation() {
    }

    /** Cancels the target's job with cause (null for the default) and suspends until it has completed. */
    public static Object cancelAndJoin(StoppableJob target, CancellationException cause, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        target.job.cancel(cause);
        return target.job.join(continuation);
    }
}
