package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/** View helpers: root insets, and the per-view animator registry. */
public final class ViewSupport {
    /**
     * A map separate from ViewRegistry.animatorMap. Keys are held weakly, so entries go with their
     * views.
     */
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }

    /** The insets at the view's root, or null while it is detached. */
    public static RootInsets getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        // Null means no insets yet, as while detached.
        return insets == null ? null : new RootInsets(insets);
    }
}
