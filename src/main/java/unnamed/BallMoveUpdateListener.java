package unnamed;

import android.animation.ValueAnimator;

/** Moves the float ball along its animation: from (fromX, fromY) to (toX, toY) by the animated fraction. */
public final class BallMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatBallManager owner;
    public final int fromX;
    public final int toX;
    public final int fromY;
    public final int toY;

    public BallMoveUpdateListener(FloatBallManager owner, int fromX, int toX, int fromY, int toY) {
        this.owner = owner;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes a float animator; any other value type throws ClassCastException.
        float f = (Float) animation.getAnimatedValue();
        // Linear interpolation rounded to whole pixels, e.g. from 100 to 300 at fraction 0.25
        // gives 150.
        owner.layoutParams.x = Math.round(fromX + (toX - fromX) * f);
        owner.layoutParams.y = Math.round(fromY + (toY - fromY) * f);
        owner.attachOrUpdateBall("animate");
    }
}
