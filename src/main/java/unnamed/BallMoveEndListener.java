package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** When the float ball's move ends or is cancelled (once): the animator is released and onEnd runs. */
public final class BallMoveEndListener extends AnimatorListenerAdapter {
    public final ResultBox done;
    public final FloatBallManager owner;
    public final ValueAnimator animator;
    public final Runnable onEnd;

    public BallMoveEndListener(ResultBox done, FloatBallManager owner, ValueAnimator animator, Runnable onEnd) {
        this.done = done;
        this.owner = owner;
        this.animator = animator;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish();
    }

    private void finish() {
        // A cancelled animator also reports end, so the shared flag makes finish run once.
        if (done.consumed) {
            return;
        }
        done.consumed = true;
        // Clears the field only if no newer animation has replaced this one.
        if (owner.positionAnimator == animator) {
            owner.positionAnimator = null;
        }
        // onEnd may be null.
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
