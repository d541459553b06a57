/*
 * Forwards a touch point to the view's drawable hotspot, which positions effects such as ripples.
 */
package unnamed;

import android.view.View;

public abstract class ViewHotspots {
    public static void setHotspot(View view, float f, float f2) {
        view.drawableHotspotChanged(f, f2);
    }
}
