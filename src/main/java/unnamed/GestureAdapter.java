package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gestures on the zoomed stream (kind 1): one-finger drags pan the zoomed picture, a double tap goes back to 1x. */
public final class GestureAdapter extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final StreamZoomController controller;

    public GestureAdapter(int kind, StreamZoomController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // At 1x there is nothing to pan, so the drag is left unhandled; the same applies when the
        // bounds can't be updated.
        if (controller.scale <= 1.0F || !controller.updateBounds()) {
            return false;
        }
        // distanceX and distanceY are the last position minus the current one, so subtracting them
        // moves the picture with the finger.
        controller.panX -= distanceX;
        controller.panY -= distanceY;
        controller.applyPosition();
        controller.clampPosition();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (controller.scale <= 1.0F || !controller.updateBounds()) {
            return false;
        }
        controller.pendingScale = 1.0F;
        controller.applyScale();
        return true;
    }
}
