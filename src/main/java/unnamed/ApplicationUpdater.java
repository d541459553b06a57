package unnamed;

import android.app.Activity;

/** Runs a user-started update check for an activity (the About dialog's "check updates"). */
public final class ApplicationUpdater {
    public final Activity activity;

    public ApplicationUpdater(Activity activity) {
        this.activity = activity;
    }

    /** Checks now; onResult gets the UpdateResult on the main thread. */
    public void check(Callback onResult) {
        UpdateChecker.checkForUpdates(activity, onResult);
    }
}
