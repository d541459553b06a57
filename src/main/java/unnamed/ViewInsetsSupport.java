package unnamed;

import android.view.View;

/** Sets a view's window-insets handler through the compat listener; null removes it. */
public final class ViewInsetsSupport {
    private ViewInsetsSupport() {}

    public static void setOnApplyInsetsListener(View view, InsetsHandler handler) {
        // A view holds one such listener, so this replaces any set before.
        view.setOnApplyWindowInsetsListener(handler == null ? null : new InsetsListener(view, handler));
    }
}
