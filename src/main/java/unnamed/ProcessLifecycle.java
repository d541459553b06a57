/*
 * Process-wide lifecycle owner. The single INSTANCE counts resumes, reports events through its
 * LifecycleRegistry, and holds two runnables bound to itself.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycle implements LifecycleOwner {
    public Handler handler;
    public final LifecycleRegistry registry;
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
    public int startedCount;
    public int resumedCount;
    /**
     * True until the first resume; in onResume it selects dispatching the event over cancelling a
     * pending pause.
     */
    public boolean firstResume = true;
    public boolean paused = true;
    public final PostRunnable delayedPauseRunnable = new PostRunnable(0, this);
    public final ElementInfo initializingRunnable = new ElementInfo(15, this);

    public ProcessLifecycle() {
        this.registry = new LifecycleRegistry(this);
    }

    /**
     * Only the change from 0 to 1 resumes acts. The first one ever dispatches ON_RESUME; later
     * ones instead cancel any pending delayedPauseRunnable and need handler to be set, because
     * getClass() throws NullPointerException on null.
     */
    public final void onResume() {
        int i = this.resumedCount + 1;
        this.resumedCount = i;
        if (i == 1) {
            if (this.firstResume) {
                this.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                this.firstResume = false;
            } else {
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacks(this.delayedPauseRunnable);
            }
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.registry;
    }
}
