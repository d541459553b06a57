package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/** After a configuration change (rotation, resize) the float ball is placed again against the new bounds; low memory closes its menu. */
public final class ConfigCallbacks implements ComponentCallbacks {
    public final FloatBallManager owner;

    public ConfigCallbacks(FloatBallManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Posted through the owner's handler so the placement runs on that handler's thread and
        // not inside the callback.
        owner.handler.post(new ConfigChangeTask(owner, 3));
    }

    @Override
    public void onLowMemory() {
        owner.handler.post(() -> owner.hideMenu(true));
    }
}
