package unnamed;

import android.util.Log;

public final class PanelHolder {
    public static final String TAG = "FragmentManager";

    private PanelHolder() {}

    public static boolean isLoggable(int level) {
        // This checks the fixed tag at the given level with the platform log.
        return Log.isLoggable(TAG, level);
    }
}
