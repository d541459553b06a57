package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

/** The About dialog's "check updates" button: shows "checking", runs the check, then the new status. */
public final class ControllerButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final TextView button;
    public final TextView statusView;
    public final Dialog dialog;
    public final ApplicationUpdater updater;
    public final int kind;

    public ControllerButtonListener(Activity activity, TextView button, TextView statusView, Dialog dialog, ApplicationUpdater updater, int kind) {
        this.activity = activity;
        this.button = button;
        this.statusView = statusView;
        this.dialog = dialog;
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Without an updater the click does nothing and the button stays enabled.
        if (updater == null) {
            return;
        }
        // Stays disabled until the check reports back, so a second check cannot start meanwhile.
        button.setEnabled(false);
        statusView.setText(R.string.update_status_checking);
        updater.check(result -> {
            // The result may arrive after the dialog closed or the activity finished; the views
            // are then left as they are.
            if (dialog.isShowing() && !activity.isFinishing()) {
                statusView.setText(SqlTableUtils.getUpdateStatus(activity));
                button.setEnabled(true);
            }
            return Unit.INSTANCE;
        });
    }
}
