package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the second screen's relative pointer state and publishes each change to its listener. A
 * delivery may be pending on the handler for a target (with its id, -1 when none).
 */
public final class StreamController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Callback listener;
    public boolean ignoreEvents;
    public Object pendingTarget;
    /**
     * -1 means no target id is pending.
     */
    public long pendingId = -1L;
    public Runnable pendingTask;
    public RelativeState state = new RelativeState(false, false, 0L, 0.0F, 0.0F);

    public StreamController(Callback listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        this.listener = listener;
    }

    /**
     * Only the task is cancelled; pendingTarget and pendingId keep their values.
     */
    public void cancelPending() {
        Runnable task = this.pendingTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        this.pendingTask = null;
    }

    /**
     * The listener gets the state object itself, not a copy.
     */
    public void publishState() {
        listener.invoke(state);
    }
}
