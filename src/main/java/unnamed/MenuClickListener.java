package unnamed;

import android.view.View;

/** The panel's toggle strip: 0 opens or closes the overlay panel, 1 leaves split mode for the overlay. */
public final class MenuClickListener implements View.OnClickListener {
    public final SecondScreenController controller;
    public final int kind;

    public MenuClickListener(SecondScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 takes the overlay path.
        if (kind == 0) {
            controller.togglePanel();
            return;
        }
        // Read before dispose() so the overlay can attach to the same anchor view.
        View anchor = controller.anchorView;
        controller.dispose();
        controller.attachOverlay(anchor);
    }
}
