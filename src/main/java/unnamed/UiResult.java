package unnamed;

import android.app.Activity;

/** A result that must be delivered to an activity on its UI thread. */
public interface UiResult {
    void deliverTo(Activity activity);
}
