package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners on their executors once it completes. */
public interface FutureBase extends Future {
    /**
     * The listener runs through executor, and which thread that is depends on the executor.
     */
    void addListener(CallbackListener listener, Executor executor);
}
