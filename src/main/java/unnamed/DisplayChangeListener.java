package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

/** Kind 1: a presentation display that comes or goes rebuilds the second screen. */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final int kind;
    public final SecondScreenController controller;

    public DisplayChangeListener(int kind, SecondScreenController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        // Any added display schedules a reset, whether or not it accepts presentations.
        controller.scheduleReset();
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        // The shown display is dropped only when it is the one removed, but every removal still
        // schedules a reset.
        Display shown = controller.display;
        if (shown != null && shown.getDisplayId() == displayId) {
            controller.display = null;
        }
        controller.scheduleReset();
    }

    @Override
    public void onDisplayChanged(int displayId) {
        Display shown = controller.display;
        // Only an orientation flip of the shown display rebuilds. Other changes, and changes to
        // other displays, are ignored.
        if (shown != null && shown.getDisplayId() == displayId
                && SecondScreenController.isPortraitDisplay(shown) != controller.portrait) {
            controller.scheduleReset();
        }
    }
}
