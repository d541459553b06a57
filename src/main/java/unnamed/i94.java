package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class i94 {
    private i94() {
    }

    /** Cancels the target's job with cause (null for the default) and suspends until it has completed. */
    public static Object o(md1 target, CancellationException cause, Continuation<? super Unit> continuation) {
        target.job.cancel(cause);
        return target.job.join(continuation);
    }
}
