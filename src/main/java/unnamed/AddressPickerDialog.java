package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import java.util.List;

/** Lets the user pick one of a host's addresses; the pick goes to the listener and the dialog closes. */
public final class AddressPickerDialog {
    public final ConfigListAdapter listAdapter;
    public final AddressSelectionListener listener;
    public final AlertDialog dialog;

    public AddressPickerDialog(Context context, String title, List<HostAddress> addresses, AddressSelectionListener listener) {
        this.listAdapter = new ConfigListAdapter(context, addresses);
        this.listener = listener;
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        // Item clicks reach this dialog through ItemClickDispatcher.
        list.setOnItemClickListener(new ItemClickDispatcher(0, this));
        // Built once here; cancel closes the dialog without calling the listener.
        this.dialog = new AlertDialog.Builder(context).setTitle(title).setView(list).setNegativeButton(android.R.string.cancel, null).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        // Dismisses only when showing, so calls before show or repeated calls do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
