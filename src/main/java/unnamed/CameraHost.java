package unnamed;

import android.os.Handler;

/**
 * Keeps the camera focusing: after each focus run another is asked for a little later, unless
 * stopped or one is already pending.
 */
public final class CameraHost {
    public static final int MESSAGE_FOCUS = 1;
    public static final long FOCUS_INTERVAL_MS = 2000L;
    public Handler handler;
    public boolean focusing;
    public boolean stopped;

    public CameraHost(Handler handler) {
        this.handler = handler;
    }

    public final synchronized void autoFocusAgainLater() {
        // The hasMessages check keeps at most one focus message pending. synchronized keeps the
        // check and the send together.
        if (!this.stopped && !this.handler.hasMessages(MESSAGE_FOCUS)) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(MESSAGE_FOCUS), FOCUS_INTERVAL_MS);
        }
    }
}
