package unnamed;

import android.widget.SeekBar;

/** The edit page's grid width seekbar (sets the snap grid step) and a detail page's return to the edit page. */
public final class PageListener implements SeekListener, UpdateDispatcher {
    public final ElementEditController controller;

    public PageListener(ElementEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(int value) {
        // The step is clamped to at least 1, so a seekbar at 0 never gives a zero grid step.
        controller.gridStep = Math.max(1, value);
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void dispatchUpdate() {
        // This goes back to the controller's edit page through the host's navigator.
        controller.host.getPageNavigator().showPage(controller.editPage);
    }
}
