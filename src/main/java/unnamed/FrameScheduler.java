package unnamed;

/** The recomposer side of frame scheduling: its phase and the awaiter of the next frame. */
public class FrameScheduler {
    public final Object stateLock = new Object();
    public final ReadableState phase;
    public Throwable closeCause;
    public FrameAwaiter frameAwaiter;

    public FrameScheduler(ReadableState phase) {
        this.phase = phase;
    }

    /** Takes the waiting awaiter, if any; call under stateLock. */
    public FrameAwaiter takeFrameAwaiter() {
        FrameAwaiter awaiter = this.frameAwaiter;
        // Cleared so that each awaiter is handed out at most once.
        this.frameAwaiter = null;
        return awaiter;
    }
}
