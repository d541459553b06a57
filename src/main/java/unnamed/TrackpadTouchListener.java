package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.limelight.nvstream.jni.MoonBridge;

/**
 * Trackpad pad of the second-screen panel: a single-finger tap held past the tap timeout sends a click; a drag past
 * the touch slop moves the host mouse by its deltas instead.
 */
public final class TrackpadTouchListener implements View.OnTouchListener {
    public final SecondScreenController controller;
    public final SecondScreenPanel panel;
    /**
     * A main-looper handler, so the delayed tap runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean cancelled;
    public boolean dispatched;
    public int pointerCount;
    public boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private DispatchTask pending;

    public TrackpadTouchListener(SecondScreenController controller, SecondScreenPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch resets the state and schedules the tap to run after the tap
                // timeout.
                cancelled = false;
                dispatched = false;
                pointerCount = 1;
                dragging = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                pending = new DispatchTask(this, controller, panel, 13);
                handler.postDelayed(pending, ViewConfiguration.getTapTimeout());
                // Consuming DOWN is what brings the rest of the gesture to this listener.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // pointerCount is never lowered when a finger lifts, so a touch that once had two
                // fingers neither drags nor taps.
                pointerCount = event.getPointerCount();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount != 1) {
                    return true;
                }
                // Slop is measured from the down point, not from the last move.
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    // A drag is no tap.
                    dragging = true;
                    dispatched = true;
                    handler.removeCallbacks(pending);
                }
                // Truncation drops fractions. lastX and lastY advance only by the whole pixels
                // sent, so the remainder carries over; e.g. two 0.6 px moves send 0, then 1.
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                if (dragging && (dx != 0 || dy != 0)) {
                    lastX += dx;
                    lastY += dy;
                    // The deltas are cast to short for the bridge.
                    MoonBridge.sendMouseMove((short) dx, (short) dy);
                    panel.markInteraction();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelled = true;
                // A cancelled touch never clicks.
                handler.removeCallbacks(pending);
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(pending);
                // On a lift with no cancel, one finger and no drag or earlier dispatch, the
                // pending tap runs now.
                if (!cancelled && pointerCount == 1 && !dispatched && pending != null) {
                    pending.run();
                }
                return true;
            default:
                // Other actions, such as a pointer lifting, are consumed and ignored.
                return true;
        }
    }
}
