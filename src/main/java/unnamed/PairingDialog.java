package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;

/**
 * Shows a message dialog when run (post it with runOnUiThread). detail, when given, follows the
 * message (the pairing PIN). onDismiss runs once the dialog is gone. Flag 0x10 adds an OK button;
 * flag 0x20 makes the dialog stay until it is acknowledged (no cancel by back or outside tap).
 * Every shown dialog is kept in activeDialogs until it is dismissed; dismiss closes it.
 */
public final class PairingDialog implements Runnable {
    public static final ArrayList activeDialogs = new ArrayList();

    public final Activity activity;
    public final String title;
    public final String message;
    public final Runnable onDismiss;
    public final String detail;
    public final int flags;
    public AlertDialog dialog;

    public PairingDialog(Activity activity, String title, String message, Runnable onDismiss, String detail, int flags) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.onDismiss = onDismiss;
        this.detail = detail;
        this.flags = flags;
    }

    @Override
    public void run() {
        // No dialog is shown for a finishing activity, but onDismiss still runs.
        if (activity.isFinishing()) {
            if (onDismiss != null) {
                onDismiss.run();
            }
            return;
        }
        // The detail is joined after a single space, so "Enter PIN" and "1234" give "Enter PIN
        // 1234".
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(detail != null ? message + " " + detail : message)
                .setCancelable((flags & 0x20) == 0);
        if ((flags & 0x10) != 0) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        this.dialog = dialog;
        // The listener is set before show. Any dismissal, by button, back or dismiss(), then
        // removes the entry and runs onDismiss.
        dialog.setOnDismissListener(d -> {
            // The static list is shared by every dialog, and every access to it locks on it.
            synchronized (activeDialogs) {
                activeDialogs.remove(this);
            }
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        synchronized (activeDialogs) {
            activeDialogs.add(this);
        }
        dialog.show();
    }

    public void dismiss() {
        // The field is read once into a local. Before run there is no dialog, so this does
        // nothing.
        AlertDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
