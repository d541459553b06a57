/*
 * Routes seek bar events to an ElementEditor by a fixed mode number: during a drag the progress
 * value updates the property that mode selects, and when the drag ends the editor saves its info.
 * Mode 0 works differently: it ignores drag updates and sets the element layer from the bar's
 * final position only when touch stops.
 */
package unnamed;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekListener {

    public final int mode;
    public final ElementEditor view;

    @Override
    public final void onProgressChanged(int progress) {
        int mode = this.mode;
        ElementEditor view = this.view;
        // Mode 0 does nothing while dragging; mode 1 sets inner radius percent, 3 sets central X,
        // and any mode outside 0 to 3 sets the diameter.
        switch (mode) {
            case 0:
                break;
            default:
                view.setDiameter(progress);
                break;
            case 3:
                view.setElementCentralX(progress);
                break;
            case 2:
                // Mode 2 writes the field directly, so it calls invalidate itself to trigger a
                // redraw.
                view.progressValue = progress;
                view.invalidate();
                return;
            case 1:
                view.setInnerRadiusPercent(progress);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch() {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        int mode = this.mode;
        ElementEditor view = this.view;
        switch (mode) {
            case 0:
                // The layer is read from the bar on release, so intermediate drag positions never
                // change the layer through this listener.
                view.setElementLayer(bar.getProgress());
                view.saveInfo();
                return;
            default:
                // fallthrough
            case 3:
                // fallthrough
            case 2:
                // fallthrough
            case 1:
                view.saveInfo();
                return;
        }
    }

    public SeekBarListener(ElementEditor view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
