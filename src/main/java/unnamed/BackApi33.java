package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class BackApi33 {
    private BackApi33() {}

    /**
     * Call only on API 33 or later, where this method exists.
     */
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
