package unnamed;

import android.widget.TextView;

/** One overlay item: which metric it shows, the view showing it and whether the user enabled it. */
public final class PerformanceItem {
    public final PerformanceMetric metric;
    public final TextView textView;
    /**
     * Not final, so the user's choice can change later.
     */
    public boolean enabled;

    public PerformanceItem(PerformanceMetric metric, TextView textView, boolean enabled) {
        this.metric = metric;
        this.textView = textView;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
