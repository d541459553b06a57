package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Wires the alert dialog's buttons once it is shown, since getButton returns them only after show.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final IperfController handler;

    public DialogShowListener(AlertDialog alertDialog, IperfController dialogHandler) {
        this.dialog = alertDialog;
        this.handler = dialogHandler;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 and -2 are the positive and negative button ids.
        View aDialogButton = alertDialog.getButton(-1);
        View aDialogButton2 = alertDialog.getButton(-2);
        // The negative button starts disabled; the positive button's ActionClickListener receives
        // both buttons, along with the value 3.
        aDialogButton2.setEnabled(false);
        aDialogButton.setOnClickListener(new ActionClickListener(this.handler, aDialogButton, aDialogButton2, 3));
        aDialogButton2.setOnClickListener(new CopyDeleteListener(8, this.handler));
    }
}
