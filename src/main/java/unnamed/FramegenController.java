package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/** The stream's frame-generation state: whether the native context is prewarmed; its messages go to the log. */
public final class FramegenController {
    public final AtomicBoolean prewarmReady = new AtomicBoolean(false);

    /**
     * Always logs at info level under tag Framegen, the same tag the frame worker uses.
     */
    public void log(String message) {
        Log.i("Framegen", message);
    }
}
