/*
 * Finishes hiding the action mode bar once its fade-out animation ends. The bar is set to gone and
 * emptied, and Z is dismissed when set. The fade animation is then detached from the delegate, and
 * insets are requested again on subDecor so the layout refits.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Animation listener; kind 2 ends the fade-out of the action mode bar of the appcompat delegate in owner. */
public final class ActionModeFadeOutListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public ActionModeFadeOutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // kind is not read here; owner is always cast to AppCompatDelegateImpl.
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) owner;
        View bar = delegate.Y;
        bar.setVisibility(View.GONE);
        if (delegate.Z != null) {
            delegate.Z.dismiss();
        } else if (bar.getParent() instanceof View) {
            ViewInsetsHelper.requestApplyInsets((View) bar.getParent());
        }
        if (bar instanceof ViewGroup) {
            ((ViewGroup) bar).removeAllViews();
        }
        // The listener is cleared before the reference is dropped, so the animation keeps no link
        // back here.
        if (delegate.fadeAnim != null) {
            delegate.fadeAnim.setListener(null);
        }
        delegate.fadeAnim = null;
        ViewInsetsHelper.requestApplyInsets(delegate.subDecor);
    }
}
