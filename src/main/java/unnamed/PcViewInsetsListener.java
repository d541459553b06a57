package unnamed;

import android.view.View;
import android.widget.GridView;

import com.limelight.PcView;

/**
 * Stores a bottom inset from the window insets on the PcView, and refreshes the grid when the
 * inset view is a GridView.
 */
public final class PcViewInsetsListener implements InsetsHandler {
    public final PcView pcView;

    public PcViewInsetsListener(PcView pcView) {
        this.pcView = pcView;
    }

    @Override
    public CompatInsets onApplyInsets(View view, CompatInsets insets) {
        view.getClass();
        int i2 = insets.impl.getInsets(64).bottom;
        PcView pcView = this.pcView;
        pcView.bottomInset = i2;
        // Other view types still update bottomInset but trigger no grid refresh.
        GridView gridView = view instanceof GridView ? (GridView) view : null;
        if (gridView != null) {
            pcView.updateGridView(gridView);
        }
        return insets;
    }
}
