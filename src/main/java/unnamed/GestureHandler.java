package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gestures on the float ball (kind 0): a tap opens the quick menu, or closes it when it is open. */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final FloatBallManager owner;

    public GestureHandler(int kind, FloatBallManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true keeps the gesture, so the detector goes on to report the confirmed tap.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.isMenuShowing()) {
            owner.hideMenu(true);
        } else {
            owner.showMenu();
        }
        return true;
    }
}
