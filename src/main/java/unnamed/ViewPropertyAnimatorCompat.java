/*
 * Keeps the view only through a weak reference, so holding this object never keeps the view alive,
 * and every call fetches it first. All calls go through View.animate(), which returns the view's
 * one shared animator. So alpha, setListener and cancel act on the same running animation, and
 * alpha and setListener return this for chaining.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/** A property animation of one view (ViewPropertyAnimatorCompat); does nothing once the view is gone. */
public final class ViewPropertyAnimatorCompat {
    private final WeakReference<View> view;

    private ViewPropertyAnimatorCompat(View view) {
        this.view = new WeakReference<>(view);
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    /** Animates the view's alpha to value. */
    public ViewPropertyAnimatorCompat alpha(float value) {
        View target = view.get();
        if (target != null) {
            target.animate().alpha(value);
        }
        return this;
    }

    /** Cancels the running animation. */
    public void cancel() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    /** Sets (or with null clears) the listener told of the animation's start and end. */
    public ViewPropertyAnimatorCompat setListener(Animator.AnimatorListener listener) {
        View target = view.get();
        if (target != null) {
            target.animate().setListener(listener);
        }
        return this;
    }
}
