package unnamed;

import android.content.Context;

/** The performance overlay's settings, kept in the "performance_overlay" preferences of this context. */
public final class OverlaySettings {
    public final Context context;

    public OverlaySettings(Context context) {
        this.context = context;
    }
}
