package unnamed;

import android.animation.ValueAnimator;

import com.limelight.ui.HoldToMagnifyView;

/** Copies a running fill (kind 0) or rewind (kind 1) animation's value into the view's progress. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HoldToMagnifyView view;
    public final int kind;

    public ProgressUpdateListener(HoldToMagnifyView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast means the animator must animate floats; invalidate redraws the view with the
        // new progress.
        view.progress = ((Float) animation.getAnimatedValue()).floatValue();
        view.invalidate();
    }
}
