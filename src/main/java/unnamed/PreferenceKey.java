/*
 * Identifies a preference by its class name, layout resource and widget layout resource, so
 * preferences with the same three values are equal and hash alike. hashCode starts from 527, which
 * is 17 × 31, and folds in each value with 31.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceKey {
  public final int order;
  public final String className;
  public final int subOrder;

  public PreferenceKey(Preference preference) {
    className = preference.getClass().getName();
    order = preference.getLayoutResource();
    subOrder = preference.getWidgetLayoutResource();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof PreferenceKey)) return false;
    PreferenceKey other = (PreferenceKey) obj;
    return this.order == other.order && this.subOrder == other.subOrder && TextUtils.equals(className, other.className);
  }

  public int hashCode() {
    return ((527 + this.order) * 31 + this.subOrder) * 31 + this.className.hashCode();
  }
}
