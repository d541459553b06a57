package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs its target later: schedule posts count runs of the target (a Runnable) after delayMillis on the main thread. */
public final class RefreshScheduler {
    public final Runnable target;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RefreshScheduler(Runnable target) {
        this.target = target;
    }

    /**
     * Each post is separate, so the target runs count times on the main thread. A count of zero or
     * less posts nothing.
     */
    public static void schedule(RefreshScheduler scheduler, Runnable target, long delayMillis, int count) {
        for (int i = 0; i < count; i++) {
            scheduler.handler.postDelayed(target, delayMillis);
        }
    }
}
