package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Trackpad pad of the second-screen panel: a single-finger tap held past the tap timeout sends a click. */
public final class TrackpadTouchListener implements View.OnTouchListener {
    public final SecondScreenController controller;
    public final SecondScreenPanel panel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean cancelled;
    public boolean dispatched;
    public int pointerCount;
    private DispatchTask pending;

    public TrackpadTouchListener(SecondScreenController controller, SecondScreenPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelled = false;
                dispatched = false;
                pointerCount = 1;
                pending = new DispatchTask(this, controller, panel, 13);
                handler.postDelayed(pending, android.view.ViewConfiguration.getTapTimeout());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount = event.getPointerCount();
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelled = true;
                handler.removeCallbacks(pending);
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(pending);
                if (!cancelled && pointerCount == 1 && !dispatched && pending != null) {
                    pending.run();
                }
                return true;
            default:
                return true;
        }
    }
}
