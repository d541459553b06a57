/*
 * Keeps an appcompat delegate's action-mode state in public fields. On API 33 and later, H keeps a
 * back callback registered on the window while X is set and removes it once X is null, so H must
 * be called after X changes to stay in step.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * The appcompat delegate's action-mode state: X the action mode, Y its bar, Z the popup holding the
 * bar (if any), showActionModePopup the pending show of that popup, fadeAnim the bar's fade, window the window, subDecor the sub-decor.
 */
public final class AppCompatDelegateImpl {
    public AppCompatActionMode X;
    public View Y;
    public PopupWindow Z;
    public Window window;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;
    public ViewGroup subDecor;
    private OnBackInvokedCallback backCallback;

    /** While an action mode is shown, a back gesture finishes it; registers or removes that callback to match. */
    public void H() {
        // Back-invoked callbacks exist only from API 33, and without a window there is no
        // dispatcher.
        if (Build.VERSION.SDK_INT < 33 || window == null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = window.getOnBackInvokedDispatcher();
        // backCallback doubles as the registered flag, so repeated calls register at most one
        // callback.
        if (X != null && backCallback == null) {
            backCallback = () -> {
                // X is checked again because it may be cleared between registering and the back
                // gesture.
                if (X != null) {
                    X.finish();
                }
            };
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        } else if (X == null && backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(backCallback);
            backCallback = null;
        }
    }
}
