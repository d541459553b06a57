package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Context that applies its own theme over the base context. */
public class ContextWrapper2 extends ContextThemeWrapper {
    public ContextWrapper2(Context base, int themeResId) {
        // The theme resource is applied on top of the base context's own theme.
        super(base, themeResId);
    }
}
