package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class LegacyInsetsDispatcher {
    private LegacyInsetsDispatcher() {}

    /** Before API 30, hands the insets to the animation callback kept under the view's tag. */
    public static void dispatch(WindowInsets insets, View view) {
        Object callback = view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        // Only an OnApplyWindowInsetsListener under the tag gets the insets. Anything else stored
        // there is ignored.
        if (callback instanceof View.OnApplyWindowInsetsListener) {
            ((View.OnApplyWindowInsetsListener) callback).onApplyWindowInsets(view, insets);
        }
    }
}
