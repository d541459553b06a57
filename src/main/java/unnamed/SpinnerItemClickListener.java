package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Click on a dropdown row: selects that item in the spinner, reports the click and closes the popup. */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final DropdownSpinnerPopup popup;

    public SpinnerItemClickListener(int kind, DropdownSpinnerPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpinnerView spinner = this.popup.spinner;
        spinner.setSelection(position);
        // The click is reported only when a listener is set; the id comes from the popup's
        // adapter.
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, this.popup.adapter.getItemId(position));
        }
        // Dismiss last, after the selection and the click report have run.
        this.popup.dismiss();
    }
}
