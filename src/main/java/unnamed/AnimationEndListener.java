/*
 * Animator listener that acts only on animation end, casting the DismissRequest's target to
 * VariantHolder and detaching it from its parent; Android also calls onAnimationEnd after a
 * cancel.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final DismissRequest owner;

    public AnimationEndListener(DismissRequest dismissRequest) {
        this.owner = dismissRequest;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((VariantHolder) this.owner.target).detachFromParent();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
