/*
 * Feeds every touch event to a GestureDetector; mode 0 returns the detector's verdict, while any
 * other mode reports each event as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int mode;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                return detector.onTouchEvent(event);

            default:
                // Returning true consumes the event even when the detector ignored it.
                detector.onTouchEvent(event);
                return true;
        }
    }
}
