package unnamed;

import android.view.MotionEvent;

public abstract class TouchHandler {
    public boolean enabled;

    /** TRUE IF CURRENTLY PRESSED */
    public boolean pressed;

    public boolean onTouch(MotionEvent p) { return false; }

    public float getDeltaX(MotionEvent p) { return 0; }

    public float getDeltaY(MotionEvent p) { return 0; }

    public void release() { pressed = false; }

    /** Does nothing by default; {@link #enabled} is left unchanged. */
    public void setEnabled(boolean e) {}

    public boolean isEnabled() { return enabled; }

    public void press() { pressed = true; }
}
