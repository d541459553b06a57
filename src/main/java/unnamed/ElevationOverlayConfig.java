/*
 * Reads elevation-overlay theme values from a Context once: whether the overlay is on (false when
 * unset), the overlay and surface colours, and the display density. A colour attribute the theme
 * does not resolve is left at 0.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.limelight.thor.cyberpalm.R;

public final class ElevationOverlayConfig {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        this.overlayEnabled = Comparisons.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        TypedValue overlayValue = Comparisons.resolveTypedValue(context, R.attr.elevationOverlayColor);
        this.overlayColor = overlayValue != null ? overlayValue.data : 0;
        TypedValue surfaceValue = Comparisons.resolveTypedValue(context, R.attr.colorSurface);
        this.surfaceColor = surfaceValue != null ? surfaceValue.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
