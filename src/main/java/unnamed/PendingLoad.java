package unnamed;

import java.util.concurrent.FutureTask;

/** A preview load in flight: the request and the task that runs it. */
public final class PendingLoad {
    public final RequestKey request;
    public final FutureTask task;

    public PendingLoad(RequestKey request, FutureTask task) {
        this.request = request;
        this.task = task;
    }
}
