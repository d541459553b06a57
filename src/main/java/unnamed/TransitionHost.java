package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The container whose child views run exit transitions. */
public final class TransitionHost {
    public final ViewGroup container;

    public TransitionHost(ViewGroup container) {
        this.container = container;
    }

    /** Ends the view's transition on the next frame and then drops the callback's entry. */
    public void finishTransition(View view, TransitionCallback callback) {
        // Posted, so the work runs later on the container's UI thread instead of inside this call.
        container.post(new DispatchTask(this, view, callback));
    }
}
