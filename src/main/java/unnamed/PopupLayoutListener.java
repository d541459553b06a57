package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/** Follows the spinner's layout while its dropdown is open: closes it when the spinner leaves the screen, else moves it along. */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final DropdownSpinnerPopup popup;

    public PopupLayoutListener(int kind, DropdownSpinnerPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        SpinnerView spinner = this.popup.spinner;
        // Closes when the spinner is detached or wholly off screen (no visible rect).
        if (!spinner.isAttachedToWindow() || !spinner.getGlobalVisibleRect(new Rect())) {
            this.popup.dismiss();
        } else {
            // Repositions first, then rebuilds the list at the new place.
            this.popup.updateLayout();
            this.popup.buildDropDown();
        }
    }
}
