package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/**
 * The window insets of one view, shared by every composable of that view (cache) and listened to
 * while at least one of them uses it.
 */
public final class ViewHolderState {
    /**
     * Keys are held weakly, so a view's entry goes once the view itself is collected.
     */
    public static final WeakHashMap cache = new WeakHashMap();

    public final ViewHandle handle = new ViewHandle();
    private int accessors;

    public ViewHolderState(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets != null) {
            this.handle.update(insets);
        }
    }

    public final void incrementAccessors(View view) {
        // Only the first accessor installs the listener; later ones share the same handle.
        if (this.accessors == 0) {
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                this.handle.update(insets);
                // Passing the insets on keeps the view's own inset handling.
                return v.onApplyWindowInsets(insets);
            });
            if (view.isAttachedToWindow()) {
                // Attached views get current insets delivered now instead of waiting for the next
                // change.
                view.requestApplyInsets();
            }
        }
        this.accessors++;
    }

    public final void decrementAccessors(View view) {
        this.accessors--;
        // The last accessor to leave removes the listener.
        if (this.accessors == 0) {
            view.setOnApplyWindowInsetsListener(null);
        }
    }
}
