/*
 * Forwards requestApplyInsets only to a non-null view; the private constructor leaves the class
 * static-only.
 */
package unnamed;

import android.view.View;

/** View helpers (ViewCompat). */
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    /** Asks for the window insets to be dispatched to view again; a null view is ignored. */
    public static void requestApplyInsets(View view) {
        if (view != null) {
            view.requestApplyInsets();
        }
    }
}
