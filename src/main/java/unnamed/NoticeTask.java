package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.limelight.ui.StreamView;

/**
 * A layout pass the SecondScreenController posted under a request number; only the latest request
 * acts. Kind 1: the combined panel, rebuilt when the window flipped orientation. Kind 2: the split
 * or overlay row is sized to the solved panel height, and in split mode the stream view is fitted
 * above it.
 */
public final class NoticeTask implements Action0 {
    public final long request;
    public final SecondScreenController controller;
    public final int kind;

    public NoticeTask(long request, SecondScreenController controller, int kind) {
        this.request = request;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SecondScreenController c = this.controller;
        // A newer request changes generationCounter, so older posted tasks return here without
        // acting.
        if (c.generationState.disposed || c.generationCounter != request) {
            return Unit.INSTANCE;
        }
        if (kind == 1) {
            if (!c.panelActive) {
                return Unit.INSTANCE;
            }
            Boolean cached = c.portraitCache;
            // An unknown orientation (null cache) only refreshes, while a flip between portrait
            // and landscape needs a full rebuild.
            if (cached != null && cached.booleanValue() != c.isPortraitWindow()) {
                c.rebuildSecondScreen();
            } else {
                c.refreshPanels();
            }
            return Unit.INSTANCE;
        }
        View row = c.panelLayout;
        PanelMode mode = c.panelMode;
        if (row == null || mode == null) {
            return Unit.INSTANCE;
        }
        // The 34 dp toggle strip in pixels, never below 1. For example, density 2.5 gives 85.
        int toggleH = Math.max(1, (int) (c.getDensity() * 34.0F));
        // In overlay mode panelExpanded set means only the toggle strip shows.
        boolean collapsed = mode == PanelMode.OVERLAY && c.panelExpanded;
        int panelHeight = c.computePanelHeight(mode, collapsed, toggleH);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // setLayoutParams is called only when the height actually changes.
        if (params != null && params.height != panelHeight) {
            params.height = panelHeight;
            row.setLayoutParams(params);
        }
        // Recorded whether or not the height changed.
        c.modeName = mode.name();
        View target = c.streamTarget;
        if (mode == PanelMode.SPLIT && target != null) {
            LayoutMetrics metrics = c.getLayoutMetrics();
            // The stream gets the height the panel leaves free, never below 1. For example, a
            // metrics height of 1080 with a 300 panel gives 780.
            int streamHeight = Math.max(1, metrics.height - panelHeight);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            if (targetParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) targetParams;
                // -1 is MATCH_PARENT, so the stream spans the full width.
                frame.width = -1;
                frame.height = streamHeight;
                // top
                frame.gravity = 48;
                frame.setMargins(0, 0, 0, 0);
                target.setLayoutParams(frame);
            }
            if (target instanceof StreamView) {
                StreamView view = (StreamView) target;
                // The stream rectangle starts at the top-left and matches the resized view.
                view.streamX = 0;
                view.streamY = 0;
                view.streamWidth = metrics.width;
                view.streamHeight = streamHeight;
            }
        }
        // Both the overlay and split paths end with a panel refresh after sizing.
        c.refreshPanels();
        return Unit.INSTANCE;
    }
}
