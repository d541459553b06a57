package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** Shows a non-cancellable progress dialog with a title and message. */
public final class ProgressDialogs {
    private ProgressDialogs() {}

    public static ProgressDialog show(Context context, String title, String message, boolean indeterminate) {
        // The final false makes the dialog non-cancellable, so back and outside touches leave it
        // showing.
        return ProgressDialog.show(context, title, message, indeterminate, false);
    }
}
