package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The stream activity with its gesture settings and the named actions it can run. */
public final class SessionHost {
    public final Object activity;
    public Object settings;
    /**
     * Keys are the action names passed to runAction.
     */
    public final Map<String, Runnable> actions = new HashMap<>();

    public SessionHost(Object activity, Object settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public static void runAction(SessionHost host, String action) {
        Runnable runnable = host.actions.get(action);
        // An unknown name is logged and ignored rather than thrown.
        if (runnable == null) {
            Log.w("SessionHost", "Unknown action: " + action);
            return;
        }
        runnable.run();
    }
}
