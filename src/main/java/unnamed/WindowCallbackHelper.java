/*
 * Forwards a pointer-capture change to the given Window.Callback.
 */
package unnamed;

import android.view.Window;

public abstract class WindowCallbackHelper {
    public static void notifyPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
