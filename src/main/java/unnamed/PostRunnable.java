package unnamed;

/**
 * Runnable whose kind selects the job; kind 0 sends the delayed pause and stop of the process lifecycle,
 * kind 12 hands an update check's result to each of UpdateChecker's listeners.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 12) {
            // Walks the static listener list; every listener must be a Callback or the cast
            // throws.
            for (Object listener : UpdateChecker.listeners) {
                ((Callback) listener).invoke(this.target);
            }
            return;
        }
        // Only kinds 0 and 12 have jobs; any other kind throws.
        if (this.kind != 0) {
            throw new IllegalStateException("no job for kind " + this.kind);
        }
        ProcessLifecycle owner = (ProcessLifecycle) this.target;
        // Pause only once nothing is resumed, then stop only once nothing is started either.
        if (owner.resumedCount == 0) {
            // Setting firstResume lets the stop below follow this pause in the same run.
            owner.firstResume = true;
            owner.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        }
        if (owner.startedCount == 0 && owner.firstResume) {
            owner.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            // Records that ON_STOP was sent.
            owner.paused = true;
        }
    }
}
