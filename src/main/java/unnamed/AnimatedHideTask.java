/*
 * Hides a holder's view in two steps run by the same Runnable type: phase 0 fades the view out
 * and, when the fade ends, queues a phase-1 task that sets the view gone, restores its alpha and
 * detaches it from the holder's parent. The only state it reads and clears is the holder's showing
 * flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public final class AnimatedHideTask implements Runnable {
    // 0 fades the view out, any other value hides and detaches it
    public final int phase;
    public final PageNavigatorHolder host;

    public AnimatedHideTask(PageNavigatorHolder pageNavigatorHolder, int phase) {
        this.phase = phase;
        this.host = pageNavigatorHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int phase = this.phase;
        PageNavigatorHolder pageNavigatorHolder = this.host;
        switch (phase) {
            case 0:
                if (pageNavigatorHolder.showing) {
                    // Cleared before animating, so a second phase-0 run during the fade returns
                    // without restarting it.
                    pageNavigatorHolder.showing = false;
                    ((View) pageNavigatorHolder.view).animate().cancel();
                    ((View) pageNavigatorHolder.view).animate().alpha(0.0f).setDuration(220L).setInterpolator(new AccelerateInterpolator()).withEndAction(new AnimatedHideTask(pageNavigatorHolder, 1)).start();
                    return;
                }
                return;
            default:
                View view = (View) pageNavigatorHolder.view;
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 so the view is opaque if it is shown again.
                view.setAlpha(1.0f);
                if (view.getParent() == null) {
                    return;
                }
                ((ViewGroup) pageNavigatorHolder.parent).removeView(view);
                return;
        }
    }
}
