/*
 * Caches the platform's scroll friction once, when the class loads.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewScrollConfig {
   public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
