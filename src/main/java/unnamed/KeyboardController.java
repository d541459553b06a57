package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the panel's Codex Micro commands to the host one at a time, off the main thread, through
 * its transport (a MicroCommand in, the host's MicroState out). Each reply, or the failure, is
 * handed to the caller's callback on the main thread as a ResultUtils.
 */
public final class KeyboardController {
    public final Callback transport;
    /**
     * A single thread: commands run in the order sent, never two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KeyboardController(Callback transport) {
        if (transport == null) {
            throw new NullPointerException("transport");
        }
        this.transport = transport;
    }

    /** Turns the dial by the given steps: positive clockwise, negative counter-clockwise. */
    public void rotateDial(int steps, Callback onResult) {
        sendGesture(new MicroCommand("dial", steps, null, null, null, null, 60), onResult);
    }

    /** Stops the sending thread once the commands already sent are done. */
    public void close() {
        executor.shutdown();
    }

    public void sendGesture(MicroCommand command, Callback onResult) {
        executor.execute(() -> {
            Object value;
            try {
                value = transport.invoke(command);
            } catch (Throwable error) {
                // Any Throwable, errors included, becomes a FailureResult value, so the callback
                // still fires.
                value = new FailureResult(error);
            }
            ResultUtils result = new ResultUtils(value);
            if (onResult != null) {
                // Posted to the main looper so callbacks may touch views; a null onResult drops
                // the reply.
                mainHandler.post(() -> onResult.invoke(result));
            }
        });
    }
}
