package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.view.Display;

/** Presentation-display checks. */
public final class DisplaySupport {
    private DisplaySupport() {
    }

    /** A secondary display that accepts presentations (not the built-in one, not private). */
    public static boolean isPresentationDisplay(Display display) {
        // The default display is excluded by id whatever its flags, and private displays are
        // excluded even when flagged for presentation.
        return display.getDisplayId() != Display.DEFAULT_DISPLAY && (display.getFlags() & Display.FLAG_PRESENTATION) != 0
                && (display.getFlags() & Display.FLAG_PRIVATE) == 0;
    }

    /** The device can show presentations: it has a presentation display, or supports secondary displays. */
    public static boolean supportsPresentation(Context context) {
        Object service = context.getSystemService(Context.DISPLAY_SERVICE);
        // Without a DisplayManager service the answer is false, even if the feature is declared.
        if (!(service instanceof DisplayManager)) {
            return false;
        }
        // Either a presentation display attached now, or the platform feature for activities on
        // secondary displays, is enough.
        return ((DisplayManager) service).getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_ACTIVITIES_ON_SECONDARY_DISPLAYS);
    }
}
