package unnamed;

import android.animation.ValueAnimator;

import com.limelight.update.CyberUpdateTimelineView;

/** Animator listener of the update timeline: kind 0 drives the idle phase, kind 1 moves the stage marker. */
public final class TimelineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CyberUpdateTimelineView view;
    public final int kind;

    public TimelineUpdateListener(CyberUpdateTimelineView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float value = (Float) animation.getAnimatedValue();
        // Any kind other than 0 moves the marker.
        if (kind == 0) {
            view.phase = value;
        } else {
            view.markerProgress = value;
        }
        // Redraws the view with the new value.
        view.invalidate();
    }
}
