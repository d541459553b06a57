package unnamed;

import android.view.View;

public final class InsetsRequester {
    private InsetsRequester() {}

    /** Asks for a new dispatch of window insets to the view. */
    public static void requestApplyInsets(View view) {
        // This only requests a pass; the insets arrive later through the view's listener.
        view.requestApplyInsets();
    }
}
