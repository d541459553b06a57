package unnamed;

import android.app.Activity;

/**
 * Keeps the activity that results and dialogs are delivered to.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        // Rejected here, so activity is never null.
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        this.activity = activity;
    }
}
