package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/** The frame worker: handles a frame, then the pending one if any, and clears busy when none is left. */
public final class FrameProcessor {
    private FrameProcessor() {}

    public static void processFrame(FrameSnapshot frame, AtomicBoolean stopped, TimestampHolder inFlightCounter, AtomicBoolean busy, Object lock, OptionHolder pendingFrame) {
        FrameSnapshot current = frame;
        while (current != null) {
            synchronized (lock) {
                // Counted before the work and uncounted in finally, so the count stays right even
                // if logging throws.
                inFlightCounter.value++;
            }
            try {
                if (!stopped.get() && Log.isLoggable("Framegen", Log.VERBOSE)) {
                    // Converts nanoseconds to microseconds: 2,500,000 ns waited logs as 2500us.
                    long waitedUs = (SystemClock.elapsedRealtimeNanos() - current.receivedAtNs) / 1000L;
                    Log.v("Framegen", "frame " + current.width + "x" + current.height + " fmt=" + current.format + " fps=" + current.fps + " waited=" + waitedUs + "us");
                }
            } finally {
                // Close errors are swallowed so the count still drops and the loop goes on.
                try {
                    current.image.close();
                } catch (Throwable ignored) {
                }
                synchronized (lock) {
                    inFlightCounter.value--;
                }
            }
            // Taking the pending frame and clearing busy happen in one lock hold. Once stopped, no
            // pending frame is picked up.
            synchronized (lock) {
                current = stopped.get() ? null : (FrameSnapshot) pendingFrame.value;
                pendingFrame.value = null;
                if (current == null) {
                    busy.set(false);
                }
            }
        }
    }
}
