package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** One queued load: its cancel flag, the session it opened, and its final outcome. */
public final class LoadRequest {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicReference result = new AtomicReference();
    public final CompletableFuture outcome = new CompletableFuture();

    /** Cancels the request; a session already published is closed. */
    public void cancel() {
        // compareAndSet makes the close run at most once, however often cancel is called.
        if (cancelled.compareAndSet(false, true)) {
            SessionHandle handle = (SessionHandle) result.get();
            // Nothing is closed when no session has been published yet.
            if (handle != null) {
                handle.close();
            }
        }
    }
}
