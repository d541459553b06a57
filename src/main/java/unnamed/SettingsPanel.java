package unnamed;

import android.widget.TextView;

import java.util.List;

/** A list of settings rows; onChange stores a clicked setting, refresh redraws the values. */
public final class SettingsPanel {
    public final List<SettingItem> items;
    public final List<TextView> valueViews;
    /**
     * Typed Object although the constructor only accepts a SettingHandler, so readers must cast
     * it.
     */
    public Object onChange;

    public SettingsPanel(List<SettingItem> items, List<TextView> valueViews, SettingHandler onChange) {
        this.items = items;
        this.valueViews = valueViews;
        this.onChange = onChange;
    }

    public void refresh() {
        // Only as many rows as both lists cover are redrawn; extra items or views are left
        // untouched.
        int n = Math.min(items.size(), valueViews.size());
        for (int i = 0; i < n; i++) {
            Object value = items.get(i).value;
            // A null value shows as empty text, not "null".
            valueViews.get(i).setText(value == null ? "" : String.valueOf(value));
        }
    }
}
