/*
 * Shows the spinner's item list as a modal, focusable popup anchored to the spinner. show
 * recomputes width and x position through updateLayout, builds the list, then mirrors the
 * spinner's selection into it; only on the call that opens the popup does it add a global layout
 * listener on the spinner and pass it to a dismiss listener. updateLayout writes the background
 * padding into the spinner's shared tempRect before reading it back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.limelight.thor.cyberpalm.R;

/**
 * A dropdown popup for a spinner.
 */
public final class DropdownSpinnerPopup extends ListPopupWindowBase implements PopupPositioner {

    public DropdownAdapter adapter;

    public int horizontalOffset;

    public CharSequence prompt;

    public final Rect tempPadding;

    public final SpinnerView spinner;

    public DropdownSpinnerPopup(final SpinnerView view, final Context context, final AttributeSet set) {
        super(context, set, R.attr.spinnerStyle, 0);
        this.tempPadding = new Rect();
        this.spinner = view;
        this.anchorView = view;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new SpinnerItemClickListener(0, this);
    }

    public final CharSequence getPrompt() {
        return this.prompt;
    }

    public final void setAdapter(final ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // Throws ClassCastException unless the adapter is a DropdownAdapter; updateLayout measures
        // content width through this field.
        this.adapter = (DropdownAdapter)listAdapter;
    }

    public final void setHorizontalOffset(final int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public final void setPromptText(final CharSequence prompt) {
        this.prompt = prompt;
    }

    public final void show(final int textDirection, final int textAlignment) {
        final PopupWindow popup = this.popup;
        // Read before the popup is built, so a repeat call on an open popup skips the listener
        // registration and adds no duplicate layout listener.
        final boolean showing = popup.isShowing();
        this.updateLayout();
        // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED; choice mode 1 below is
        // ListView.CHOICE_MODE_SINGLE.
        popup.setInputMethodMode(2);
        this.buildDropDown();
        final DropdownListView dropDownList = this.dropDownList;
        dropDownList.setChoiceMode(1);
        dropDownList.setTextDirection(textDirection);
        dropDownList.setTextAlignment(textAlignment);
        final SpinnerView spinner = this.spinner;
        final int selectedItemPosition = spinner.getSelectedItemPosition();
        final DropdownListView dropDownList2 = this.dropDownList;
        if (popup.isShowing()&& dropDownList2 != null) {
            dropDownList2.setListSelectionHidden(false);
            dropDownList2.setSelection(selectedItemPosition);
            if (dropDownList2.getChoiceMode() != 0) {
                dropDownList2.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!showing) {
            final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                final PopupLayoutListener popupLayoutListener = new PopupLayoutListener(1, this);
                viewTreeObserver.addOnGlobalLayoutListener(popupLayoutListener);
                popup.setOnDismissListener(new PopupDismissListener(this, popupLayoutListener));
            }
        }
    }

    public final void updateLayout() {
        final Drawable background = this.popup.getBackground();
        int right;
        // Layout direction 1 is RTL, where the shift is the background's right padding; in LTR it
        // is minus the left padding. Without a background both are zero.
        if (background != null) {
            background.getPadding(this.spinner.tempRect);
            final boolean enabled = LayoutFlags.enabled;
            final SpinnerView spinner = this.spinner;
            if (spinner.getLayoutDirection() == 1) {
                right = spinner.tempRect.right;
            }
            else {
                right = -spinner.tempRect.left;
            }
        }
        else {
            final Rect tempRect = this.spinner.tempRect;
            final int n = 0;
            tempRect.right = n;
            tempRect.left = n;
            right = n;
        }
        final SpinnerView spinner2 = this.spinner;
        final int paddingLeft = spinner2.getPaddingLeft();
        final int paddingRight = spinner2.getPaddingRight();
        final int width = spinner2.getWidth();
        final int widthMode = spinner2.widthMode;
        // -2 sizes to the widest item, capped at screen width minus background padding yet never
        // below the spinner's inner width: content 500, screen 400 and padding 8 on each side give
        // a cap of 384, then max(384, 300 - 10 - 10) = 384.
        if (widthMode == -2) {
            int n2 = spinner2.measureContentWidth(this.adapter, this.popup.getBackground());
            final int widthPixels = spinner2.getContext().getResources().getDisplayMetrics().widthPixels;
            final Rect tempRect2 = spinner2.tempRect;
            final int n3 = widthPixels - tempRect2.left - tempRect2.right;
            if (n2 > n3) {
                n2 = n3;
            }
            this.setContentWidth(Math.max(n2, width - paddingLeft - paddingRight));
        }
        else if (widthMode == -1) {
            this.setContentWidth(width - paddingLeft - paddingRight);
        }
        else {
            this.setContentWidth(widthMode);
        }
        final boolean enabled2 = LayoutFlags.enabled;
        final SpinnerView spinner3 = this.spinner;
        // RTL places the popup's right edge at the spinner's inner right edge, moved left by
        // horizontalOffset; LTR example: paddingLeft 10, offset 0 and left background padding 8
        // give dropDownX = 10 + 0 - 8 = 2.
        if (spinner3.getLayoutDirection() == 1) {
            this.dropDownX = width - paddingRight - this.dropDownWidth - this.horizontalOffset + right;
        }
        else {
            this.dropDownX = paddingLeft + this.horizontalOffset + right;
        }
    }
}
