package unnamed;

import android.app.Activity;

/** Details screen whose values can be copied to the clipboard. */
public final class DetailsView {
    /**
     * The hosting activity, which the view holds strongly for its lifetime.
     */
    public final Activity activity;

    public DetailsView(Activity activity) {
        this.activity = activity;
    }
}
