package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds or adds the ripple container of a compose root view.
 */
public final class ShortcutPrefs {
    private ShortcutPrefs() {
    }

    /** The container among root's children; one is made and added when there is none. */
    public static RippleContainer create(ViewGroup root) {
        int count = root.getChildCount();
        // The first container child found is reused, so calls on a root that already has one add
        // nothing.
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            if (child instanceof RippleContainer) {
                return (RippleContainer) child;
            }
        }
        RippleContainer container = new RippleContainer(root.getContext());
        // Added as a child, so the next call finds it.
        root.addView(container);
        return container;
    }
}
