package unnamed;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/** A property animation of one view (ViewPropertyAnimatorCompat); does nothing once the view is gone. */
public final class eh4 {
    private final WeakReference<View> view;

    private eh4(View view) {
        // Held weakly so a pending animation does not keep the view alive.
        this.view = new WeakReference<>(view);
    }

    public static eh4 a(View view) {
        return new eh4(view);
    }

    /** Animates the view's alpha to value. */
    public eh4 a(float value) {
        View target = view.get();
        if (target != null) {
            // Once the view is collected every call is a no-op, and setters still return this for
            // chaining.
            target.animate().alpha(value);
        }
        return this;
    }

    /** Cancels the running animation. */
    public void b() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    /** Sets (or with null clears) the listener told of the animation's start and end. */
    public eh4 d(Animator.AnimatorListener listener) {
        View target = view.get();
        if (target != null) {
            target.animate().setListener(listener);
        }
        return this;
    }
}
