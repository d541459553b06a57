package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Executor posting to a Handler; kind 0 posts at the back of the queue, kind 1 at the front. */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Kind 1 runs the command ahead of everything already queued. Any other kind queues it at
        // the back.
        boolean posted = kind == 1 ? handler.postAtFrontOfQueue(command) : handler.post(command);
        // Handler reports false when its looper is quitting, so the command would never run.
        if (!posted) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
