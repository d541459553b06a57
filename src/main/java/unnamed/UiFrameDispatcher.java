package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

/** Batches frame callbacks on a Choreographer: one frame callback is posted per frame and runs all pending ones. */
public final class UiFrameDispatcher {
    public final Choreographer choreographer;
    public final Object lock = new Object();
    public ArrayList<Choreographer.FrameCallback> pendingCallbacks = new ArrayList<>();
    private ArrayList<Choreographer.FrameCallback> spareCallbacks = new ArrayList<>();
    public boolean frameScheduled;
    public final Choreographer.FrameCallback frameCallback = this::performFrame;

    public UiFrameDispatcher(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    private void performFrame(long frameTimeNanos) {
        ArrayList<Choreographer.FrameCallback> callbacks;
        synchronized (this.lock) {
            callbacks = this.pendingCallbacks;
            this.pendingCallbacks = this.spareCallbacks;
            this.spareCallbacks = callbacks;
            this.frameScheduled = false;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).doFrame(frameTimeNanos);
        }
        callbacks.clear();
    }
}
