package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A submitted task whose result can be awaited. */
public final class PendingTask extends FutureTask {
    public PendingTask(Callable callable) {
        super(callable);
    }
}
