package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Hands the emoji font load's outcome to the callback and shuts the loading executor down. */
public final class EmojiLoadCallback {
    public final MathUtils callback;
    public final ThreadPoolExecutor executor;

    public EmojiLoadCallback(MathUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(XofHasher result) {
        try {
            // finally shuts the executor down even if the callback throws. The exception still
            // propagates, and queued tasks may finish but no new ones are accepted.
            callback.onConnected(result);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        // Same as onLoaded: the executor is shut down whatever the callback does.
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
