package unnamed;

import android.content.DialogInterface;

/** Dialog button handler: kind 0 runs the pending action and closes the dialog, any other kind only closes it. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int kind;

    public DialogClickHandler(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            action.run();
        }
        // Dismisses for every kind, after running the action when kind is 0. Which button was
        // pressed is ignored.
        dialog.dismiss();
    }
}
