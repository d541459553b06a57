/*
 * Feeds ValueAnimator ticks to one of two targets, chosen by kind. Kind 0 writes the animated
 * float into the interpolation of a bottom sheet's shape drawable; any other kind turns it into an
 * alpha for two drawables and redraws their view. The target is cast according to kind, so kind
 * and target must match at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).x;
                if (shapeDrawable != null) {
                    ShapeState shapeState = shapeDrawable.state;
                    // Skips invalidation when the value has not changed, so identical frames cause
                    // no redraw.
                    if (shapeState.interpolation != floatValue) {
                        shapeState.interpolation = floatValue;
                        shapeDrawable.dirty = true;
                        shapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            default:
                AlphaTargets alphaTargets = (AlphaTargets) target;
                // Maps the animated fraction from 0..1 onto 0..255 by truncation; for example 0.5f
                // gives 127.5, stored as 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                alphaTargets.first.setAlpha(alpha);
                alphaTargets.second.setAlpha(alpha);
                alphaTargets.view.invalidate();
                return;
        }
    }
}
