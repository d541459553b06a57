/*
 * When the popup is dismissed, detaches the layout listener from the owner's spinner view tree so
 * that it no longer receives global layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final DropdownSpinnerPopup owner;
   public final PopupLayoutListener layoutListener;

   public PopupDismissListener(DropdownSpinnerPopup owner, PopupLayoutListener layoutListener) {
      this.owner = owner;
      this.layoutListener = layoutListener;
   }

   @Override
   public final void onDismiss() {
      ViewTreeObserver observer = this.owner.spinner.getViewTreeObserver();
      // The observer is checked for null before the listener is removed.
      if (observer != null) {
         observer.removeGlobalOnLayoutListener(this.layoutListener);
      }

   }
}
