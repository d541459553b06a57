package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/** Rebuilds the second screen when the device turns between portrait and landscape. */
public final class OrientationWatcher extends OrientationEventListener {
    public final SecondScreenController controller;

    public OrientationWatcher(SecondScreenController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Angles near 0 or 180 degrees count as portrait, and angles near 90 or 270 as landscape.
        // For example, 100 is landscape and 200 is portrait.
        boolean portrait = degrees < 45 || degrees >= 315 || (degrees >= 135 && degrees < 225);
        Boolean last = controller.portraitCache;
        // Acts only on a real change from a known earlier state while the panel is active. A null
        // cache is never filled here.
        if (last != null && last != portrait && controller.panelActive) {
            controller.portraitCache = portrait;
            controller.scheduleReset();
        }
    }
}
