/*
 * Static pass-throughs to a View's inset methods: requesting an insets pass, dispatching insets,
 * and the view's own inset handling, each returning the framework's result unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatch {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
