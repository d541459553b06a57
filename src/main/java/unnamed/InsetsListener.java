/*
 * Converts platform window insets to CompatInsets for an InsetsHandler and converts the handler's
 * result back. Below API 30 it also runs LegacyInsetsDispatcher, and it asks the view to apply
 * insets again after the handler runs, unless the insets equal the last ones seen.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsHandler listener;
    public CompatInsets lastInsets;

    public InsetsListener(View view, InsetsHandler listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        CompatInsets compatInsets = CompatInsets.fromPlatform(insets, v);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 30) {
            LegacyInsetsDispatcher.dispatch(insets, this.view);
            // Insets equal to the stored ones return the handler's result at once, without
            // updating lastInsets or requesting another pass.
            if (compatInsets.equals(this.lastInsets)) {
                return this.listener.onApplyInsets(v, compatInsets).toPlatform();
            }
        }

        this.lastInsets = compatInsets;
        CompatInsets result = this.listener.onApplyInsets(v, compatInsets);
        if (sdkInt >= 30) {
            return result.toPlatform();
        } else {
            WeakHashMap map = ViewRegistry.animatorMap;
            InsetsRequester.requestApplyInsets(v);
            return result.toPlatform();
        }
    }
}
