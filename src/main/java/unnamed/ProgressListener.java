package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.limelight.ui.HoldToMagnifyView;

/** The end of a full one-second hold: the view turns on and reports true; a cancelled fill does nothing. */
public final class ProgressListener extends AnimatorListenerAdapter {
    public final HoldToMagnifyView view;
    public final int kind;
    private boolean canceled;

    public ProgressListener(HoldToMagnifyView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The animator still calls onAnimationEnd after a cancel, so this flag keeps a cancelled
        // fill from checking the view.
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (canceled) {
            return;
        }
        // The hold is complete: releasing the finger must not rewind it.
        view.cancelled = true;
        view.setChecked(true);
        // Clicks before telling the toggle listener, which gets true because the view is now
        // checked.
        view.performClick();
        Callback listener = view.toggleRequestListener;
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
    }
}
