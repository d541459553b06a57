package unnamed;

import android.view.Choreographer;

/** A frame callback that resumes a waiting continuation with what onFrame returns for the frame time. */
public final class FrameCallbackEntry implements Choreographer.FrameCallback {
    public final BindingContext continuation;
    public final FrameClock clock;
    public final Callback onFrame;

    public FrameCallbackEntry(BindingContext continuation, FrameClock clock, Callback onFrame) {
        this.continuation = continuation;
        this.clock = clock;
        this.onFrame = onFrame;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        Object result;
        // A throw from onFrame becomes a failure result, so the continuation is resumed either way
        // instead of being left suspended.
        try {
            result = this.onFrame.invoke(frameTimeNanos);
        } catch (Throwable t) {
            result = new FailureResult(t);
        }
        this.continuation.resumeWith(result);
    }
}
