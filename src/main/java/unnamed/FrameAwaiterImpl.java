package unnamed;

/** A frame awaiter that resumes a suspended continuation. */
public final class FrameAwaiterImpl implements FrameAwaiter {
    public final Continuation continuation;

    public FrameAwaiterImpl(Continuation continuation) {
        this.continuation = continuation;
    }

    /**
     * Hands value straight to the continuation, which may be resumed only once.
     */
    public void resume(Object value) {
        this.continuation.resumeWith(value);
    }
}
