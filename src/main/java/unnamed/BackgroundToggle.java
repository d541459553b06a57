package unnamed;

import android.graphics.Color;
import android.view.View;

/** A view's custom background and its state; refresh shows the state on the view. */
public final class BackgroundToggle {
    public final View target;
    public BackgroundState state;

    public BackgroundToggle(View target, BackgroundState state) {
        this.target = target;
        this.state = state;
    }

    public void refresh() {
        BackgroundState current = state;
        if (!current.enabled) {
            // A disabled state hides the view and ignores tint and dim.
            target.setVisibility(View.GONE);
            return;
        }
        target.setVisibility(View.VISIBLE);
        // With no tint, the view shows transparent.
        target.setBackgroundColor(current.tintColor != null ? current.tintColor : Color.TRANSPARENT);
        float dim = current.dimAmount != null ? current.dimAmount : 0.0f;
        // Dim is clamped to 0..1 and turned into alpha, e.g. dim 0.3 gives alpha 0.7 and dim 1.5
        // gives 0.
        target.setAlpha(1.0f - Math.max(0.0f, Math.min(1.0f, dim)));
    }
}
