/*
 * Shares one layout-params instance that wraps content in both width and height.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class LayoutParamsDefaults {
   public static final ViewGroup.LayoutParams WRAP_CONTENT = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
