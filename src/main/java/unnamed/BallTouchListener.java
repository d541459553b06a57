package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/** Touches on the float ball (kind 0): taps go to the gesture detector, a drag moves the ball, and on release it snaps to the nearer edge. */
public final class BallTouchListener implements View.OnTouchListener {
    public final int kind;
    public final FloatBallManager owner;
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;

    public BallTouchListener(int kind, FloatBallManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FloatBallManager m = owner;
        // Every event goes to the detector first, so taps are seen even when a drag follows.
        m.gestureDetector.onTouchEvent(event);
        WindowManager.LayoutParams params = m.layoutParams;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m.active = true;
                m.moved = false;
                // A pending auto-hide is cancelled while the finger is down.
                m.handler.removeCallbacks(m.hideRunnable);
                if (m.autoHidden) {
                    // A half-hidden ball is brought back before the drag starts.
                    m.restorePosition(true);
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Movement is measured from these touch-down positions, not from the previous
                // event.
                startX = params.x;
                startY = params.y;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Motion under an eighth of the ball size is not a drag, e.g. 12px for a 96px
                // ball.
                if (!m.moved && Math.hypot(dx, dy) < m.ballSize / 8.0) {
                    return true;
                }
                if (!m.moved) {
                    m.moved = true;
                    // The menu closes once, when the drag begins.
                    m.hideMenu(false);
                }
                params.x = startX + (int) dx;
                params.y = startY + (int) dy;
                // Clamped before updating, so the ball stays within the allowed area.
                m.clampPosition();
                m.attachOrUpdateBall("drag");
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                m.active = false;
                if (m.moved) {
                    m.updateEdgeFromPosition(params.x, params.y);
                    m.snapToEdge();
                    m.savePosition(params.x, params.y);
                    m.attachOrUpdateBall("drag-end");
                }
                // Auto-hide is rescheduled after every release, whether or not the ball moved.
                m.scheduleAutoHide();
                return true;
            default:
                return false;
        }
    }
}
