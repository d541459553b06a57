package unnamed;

import android.view.View;

/** Receives a view's window insets and returns what is left for its children. */
public interface InsetsHandler {
    /**
     * The returned insets, not the argument, are what the children get.
     */
    CompatInsets onApplyInsets(View view, CompatInsets insets);
}
