package unnamed;

import android.view.View;

/** An overlay that animates over the screen; its content view is brought to the front first. */
public interface AnimatedOverlay {
    /**
     * This returns the view that is raised before the overlay animates.
     */
    View contentView();
}
