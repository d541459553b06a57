package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets read from the platform WindowInsets through the pre-API-30 system window and stable insets. */
public class PlatformInsetsImpl {
    public final CompatInsets host;
    public final WindowInsets platformInsets;
    public WindowInsets rootInsets;

    public PlatformInsetsImpl(CompatInsets host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** Keeps the root view's insets, which the old platform does not hand to child views. */
    public void applyToView(View view) {
        // getRootWindowInsets gives null while the view is not attached to a window.
        this.rootInsets = view.getRootWindowInsets();
    }

    /**
     * typeMask is ignored: this always gives the system window insets, whatever type is asked for.
     */
    public WindowInsetsSide getInsets(int typeMask) {
        WindowInsets w = this.platformInsets;
        return WindowInsetsSide.of(w.getSystemWindowInsetLeft(), w.getSystemWindowInsetTop(), w.getSystemWindowInsetRight(), w.getSystemWindowInsetBottom());
    }

    /**
     * typeMask is ignored here too. Stable insets stay as if the system bars were shown.
     */
    public WindowInsetsSide getInsetsIgnoringVisibility(int typeMask) {
        WindowInsets w = this.platformInsets;
        return WindowInsetsSide.of(w.getStableInsetLeft(), w.getStableInsetTop(), w.getStableInsetRight(), w.getStableInsetBottom());
    }

    public boolean isVisible(int type) {
        // Any non-zero system window inset counts as visible, whatever type is asked for.
        return !getInsets(type).equals(WindowInsetsSide.NONE);
    }
}
