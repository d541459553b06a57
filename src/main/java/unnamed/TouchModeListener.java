/*
 * Passes view-tree touch mode changes into the input mode state of the InputModeManager read from
 * view.Y2, storing mode 1 in touch mode and 2 otherwise.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        InputModeManager modeManager = this.view.Y2;
        int mode = isInTouchMode ? 1 : 2;
        modeManager.inputModeState.setValue(new InputModeValue(mode));
    }
}
